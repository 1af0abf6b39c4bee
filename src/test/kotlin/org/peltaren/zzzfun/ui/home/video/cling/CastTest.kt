package org.peltaren.zzzfun.ui.home.video.cling

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.peltaren.zzzfun.AppTest
import org.peltaren.zzzfun.R
import org.peltaren.zzzfun.widget.cling.service.ClingUpnpService
import org.peltaren.zzzfun.widget.cling.service.manager.ClingManager
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import stubrenderer.StubRenderer

/**
 * Casting tests: a stand-in TV on this machine's network and the app's UPnP service, handed to the
 * screens that bind it as the system would (Robolectric does not create bound services itself).
 */
abstract class CastTest : AppTest() {
    /** Named apart from any other renderer on the network. */
    val tv = StubRenderer("客厅电视 ${(1000..9999).random()}")
    private var service: ServiceController<ClingUpnpService>? = null
    private val screens = mutableListOf<ActivityController<out Activity>>()
    val video = "http://192.0.2.9/video/1010-1.m3u8"

    /** Starts the app's UPnP service; bindService hands its binder on. */
    fun startService() {
        service = Robolectric.buildService(ClingUpnpService::class.java).create()
        shadowOf(context as Application).setComponentNameAndServiceForBindService(
            ComponentName(context, ClingUpnpService::class.java), service!!.get().onBind(null))
    }

    /** The friendly names of the media renderers in the service's registry. */
    fun knownRenderers() = service!!.get().registry.getDevices(ClingManager.DMR_DEVICE_TYPE).map { it.details.friendlyName }

    /** Opens the casting screen, then switches the TV on: the screen lists it once announced. */
    fun tvFound(): Activity {
        startService()
        val screen = openCasting()
        tv.start()
        waitUntil { tv.name in rows(screen) }
        return screen
    }

    fun <T : Activity> open(cls: Class<T>, intent: Intent = Intent(context, cls)): ActivityController<T> =
        Robolectric.buildActivity(cls, intent).setup().also { screens += it }

    fun openCasting() = open(ThrowingScreenActivity::class.java,
        Intent(context, ThrowingScreenActivity::class.java).putExtra("video_tou", video)).get()

    fun rows(screen: Activity) = visibleTexts(screen.findViewById<RecyclerView>(R.id.recycler_view))

    fun close(screen: ActivityController<out Activity>) {
        if (!screen.get().isDestroyed) screen.pause().stop().destroy()
    }

    @After
    fun stopAll() {
        screens.reversed().forEach { close(it) }
        service?.destroy()
        tv.stop()
    }
}
