// Stand-in for a TV on the local network (not a real TV): a UPnP MediaRenderer with AVTransport and
// RenderingControl, hosted by jUPnP on this machine's loopback interface, announced over SSDP multicast
// there. It keeps what a control point tells it: the current URI, the transport state and the volume,
// and the targets of the searches it hears.
package stubrenderer

import com.sun.net.httpserver.HttpServer
import java.net.Inet4Address
import java.net.InetAddress
import java.net.NetworkInterface
import java.net.InetSocketAddress
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import javax.xml.transform.Source
import org.jupnp.DefaultUpnpServiceConfiguration
import org.jupnp.UpnpService
import org.jupnp.UpnpServiceImpl
import org.jupnp.binding.annotations.AnnotationLocalServiceBinder
import org.jupnp.model.DefaultServiceManager
import org.jupnp.model.message.Connection
import org.jupnp.model.message.IncomingDatagramMessage
import org.jupnp.model.message.UpnpRequest
import org.jupnp.model.message.header.UpnpHeader
import org.jupnp.model.meta.DeviceDetails
import org.jupnp.model.meta.DeviceIdentity
import org.jupnp.model.meta.LocalDevice
import org.jupnp.model.meta.LocalService
import org.jupnp.model.meta.ManufacturerDetails
import org.jupnp.model.meta.ModelDetails
import org.jupnp.model.types.UDADeviceType
import org.jupnp.model.types.UDN
import org.jupnp.model.types.UnsignedIntegerFourBytes as Id
import org.jupnp.model.types.UnsignedIntegerTwoBytes
import org.jupnp.protocol.ProtocolFactoryImpl
import org.jupnp.protocol.ReceivingAsync
import org.jupnp.support.avtransport.AVTransportErrorCode
import org.jupnp.support.avtransport.AVTransportException
import org.jupnp.support.avtransport.AbstractAVTransportService
import org.jupnp.support.avtransport.lastchange.AVTransportLastChangeParser
import org.jupnp.support.lastchange.LastChange
import org.jupnp.support.model.Channel
import org.jupnp.support.model.DeviceCapabilities
import org.jupnp.support.model.MediaInfo
import org.jupnp.support.model.PositionInfo
import org.jupnp.support.model.StorageMedium
import org.jupnp.support.model.TransportAction
import org.jupnp.support.model.TransportInfo
import org.jupnp.support.model.TransportSettings
import org.jupnp.support.model.TransportState
import org.jupnp.support.renderingcontrol.AbstractAudioRenderingControl
import org.jupnp.support.renderingcontrol.lastchange.RenderingControlLastChangeParser
import org.jupnp.transport.Router
import org.jupnp.transport.impl.HttpExchangeUpnpStream
import org.jupnp.transport.impl.NetworkAddressFactoryImpl
import org.jupnp.transport.spi.NetworkAddressFactory
import org.jupnp.transport.spi.StreamServer
import org.jupnp.transport.spi.StreamServerConfiguration

/**
 * Runs a UPnP MediaRenderer inside the calling process. start builds a jUPnP service whose
 * protocol factory records each M-SEARCH target (an empty string when the request has no ST
 * header) before the normal search handling. It then registers one device that carries the
 * AVTransport and RenderingControl services. Both services write straight into the outer fields
 * uri, state and volume, so tests can set or read them directly. stop shuts jUPnP down and clears
 * the handle.
 */
class StubRenderer(val name: String = "Stub TV") {
    @Volatile var uri: String? = null
    @Volatile var state: TransportState = TransportState.NO_MEDIA_PRESENT
    @Volatile var volume: Int = 20
    /** The search targets (ST) of the M-SEARCH requests heard. */
    val searches = CopyOnWriteArrayList<String>()
    private var upnp: UpnpService? = null

    /** Starts jUPnP on the loopback interface and announces the renderer. */
    fun start(): StubRenderer {
        upnp = object : UpnpServiceImpl(Config()) {
            override fun createProtocolFactory() = object : ProtocolFactoryImpl(this) {
                override fun createReceivingSearch(request: IncomingDatagramMessage<UpnpRequest>): ReceivingAsync<*> {
                    searches += request.headers.getFirstHeader(UpnpHeader.Type.ST)?.string ?: ""
                    return super.createReceivingSearch(request)
                }
            }
        }.apply { startup(); registry.addDevice(device()) }
        return this
    }

    /** Says byebye and goes away. */
    fun stop() {
        upnp?.shutdown()
        upnp = null
    }

    private fun device() = LocalDevice(
        DeviceIdentity(UDN(UUID.randomUUID())), UDADeviceType("MediaRenderer", 1),
        DeviceDetails(name, ManufacturerDetails("stub"), ModelDetails("Stub Renderer")),
        arrayOf(service(AbstractAVTransportService::class.java, AVTransport()),
            service(AbstractAudioRenderingControl::class.java, RenderingControl()))
    )

    private fun <T> service(type: Class<T>, impl: T): LocalService<T> {
        @Suppress("UNCHECKED_CAST")
        val service = AnnotationLocalServiceBinder().read(type) as LocalService<T>
        service.setManager(object : DefaultServiceManager<T>(service, null) {
            override fun createServiceInstance(): T = impl
        })
        return service
    }

    // jUPnP 2.7.1 ships no LastChange schemas: the parsers do without.
    private inner class AVTransport : AbstractAVTransportService(LastChange(object : AVTransportLastChangeParser() {
        override fun getSchemaSources(): Array<Source>? = null
    })) {
        override fun getCurrentInstanceIds() = arrayOf(getDefaultInstanceID())
        override fun setAVTransportURI(id: Id, currentURI: String, currentURIMetaData: String?) {
            uri = currentURI
            state = TransportState.STOPPED
        }
        override fun play(id: Id, speed: String?) {
            if (uri == null) throw AVTransportException(AVTransportErrorCode.TRANSITION_NOT_AVAILABLE)
            state = TransportState.PLAYING
        }
        override fun pause(id: Id) {
            if (state != TransportState.PLAYING) throw AVTransportException(AVTransportErrorCode.TRANSITION_NOT_AVAILABLE)
            state = TransportState.PAUSED_PLAYBACK
        }
        override fun stop(id: Id) {
            if (uri != null) state = TransportState.STOPPED
        }
        override fun getTransportInfo(id: Id) = TransportInfo(state)
        override fun getMediaInfo(id: Id) = MediaInfo(uri ?: "", "")
        // Position is always an empty PositionInfo, whereas a real renderer reports the track's
        // duration and elapsed time here.
        override fun getPositionInfo(id: Id) = PositionInfo()
        override fun getDeviceCapabilities(id: Id) = DeviceCapabilities(arrayOf(StorageMedium.NETWORK))
        override fun getTransportSettings(id: Id) = TransportSettings()
        override fun getCurrentTransportActions(id: Id) = arrayOf(TransportAction.Play, TransportAction.Pause, TransportAction.Stop)
        override fun setNextAVTransportURI(id: Id, nextURI: String?, nextURIMetaData: String?) = unsupported()
        override fun record(id: Id) = unsupported()
        // Seeking always fails here with TRANSITION_NOT_AVAILABLE, whereas a real renderer
        // generally accepts Seek while media is loaded.
        override fun seek(id: Id, unit: String?, target: String?) = unsupported()
        override fun next(id: Id) = unsupported()
        override fun previous(id: Id) = unsupported()
        override fun setPlayMode(id: Id, newPlayMode: String?) = unsupported()
        override fun setRecordQualityMode(id: Id, newRecordQualityMode: String?) = unsupported()
        private fun unsupported(): Unit = throw AVTransportException(AVTransportErrorCode.TRANSITION_NOT_AVAILABLE)
    }

    private inner class RenderingControl : AbstractAudioRenderingControl(LastChange(object : RenderingControlLastChangeParser() {
        override fun getSchemaSources(): Array<Source>? = null
    })) {
        override fun getCurrentInstanceIds() = arrayOf(getDefaultInstanceID())
        override fun getCurrentChannels() = arrayOf(Channel.Master)
        // Mute is never kept: SetMute is ignored and GetMute always answers false, whereas a UPnP
        // renderer reports back the mute state set on it.
        override fun getMute(id: Id, channelName: String?) = false
        override fun setMute(id: Id, channelName: String?, desiredMute: Boolean) {}
        override fun getVolume(id: Id, channelName: String?) = UnsignedIntegerTwoBytes(this@StubRenderer.volume.toLong())
        override fun setVolume(id: Id, channelName: String?, desiredVolume: UnsignedIntegerTwoBytes) {
            this@StubRenderer.volume = desiredVolume.value.toInt()
        }
    }

    /** jUPnP on the loopback interface only, with its HTTP (descriptors and SOAP) on the JDK's server; it sends no events. */
    private class Config : DefaultUpnpServiceConfiguration(0, NetworkAddressFactoryImpl.DEFAULT_MULTICAST_RESPONSE_LISTEN_PORT, false) {
        override fun createNetworkAddressFactory(port: Int, responsePort: Int) = object : NetworkAddressFactoryImpl(port, responsePort) {
            override fun isUsableNetworkInterface(iface: NetworkInterface) = iface.isLoopback && iface.isUp
            override fun isUsableAddress(iface: NetworkInterface, address: InetAddress) = address is Inet4Address && address.isLoopbackAddress
        }
        override fun createStreamClient() = null
        override fun createStreamServer(factory: NetworkAddressFactory) = JdkStreamServer()
    }

    private class JdkStreamServer : StreamServer<StreamServerConfiguration> {
        private lateinit var server: HttpServer

        override fun init(bindAddress: InetAddress, router: Router) {
            server = HttpServer.create(InetSocketAddress(bindAddress, 0), 0)
            server.createContext("/") { exchange ->
                object : HttpExchangeUpnpStream(router.protocolFactory, exchange) {
                    override fun createConnection() = object : Connection {
                        override fun isOpen() = true
                        override fun getRemoteAddress(): InetAddress = exchange.remoteAddress.address
                        override fun getLocalAddress(): InetAddress = exchange.localAddress.address
                    }
                }.run()
            }
        }
        override fun getPort() = server.address.port
        override fun run() = server.start()
        override fun stop() = server.stop(0)
        override fun getConfiguration() = StreamServerConfiguration { 0 }
    }
}
