/*
 * Shows categories as a three-column grid and opens the filter screen for the tapped category. The
 * view model fetches the list and publishes it through classifyLivedata. Each new list replaces
 * the adapter's data. A tap reads the category at that grid position and passes its type id and
 * name to FilterMenuActivity as intent extras. The adapter is created in initData, but the
 * observer registered in initViewModel writes to it, so initData must run before the first list is
 * delivered.
 */
package org.peltaren.zzzfun.ui.home.classify

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.gyf.immersionbar.ImmersionBar
import org.peltaren.zzzfun.R
import org.peltaren.zzzfun.base.BaseActivity
import org.peltaren.zzzfun.data.module.ClassifyModule
import org.peltaren.zzzfun.databinding.ActivityClassifyBinding
import org.peltaren.zzzfun.ui.home.filter.FilterMenuActivity
import org.peltaren.zzzfun.util.SystemUtils
import org.peltaren.zzzfun.widget.recycler.SpacesItemDecoration

class ClassifyActivity : BaseActivity<ClassifyViewModel>() {

    /**
     * The layout is set as the content view the first time this property is read, so it has to be
     * read before any findViewById call below can find the views.
     */
    private val dataBinding: ActivityClassifyBinding by lazy {
        DataBindingUtil.setContentView<ActivityClassifyBinding>(this, R.layout.activity_classify)
    }

    /**
     * This is assigned only in initData, and the observer in initViewModel throws if a list
     * arrives before that.
     */
    private lateinit var mAdapter: ClassifyAdapter

    override fun createViewModel(): ClassifyViewModel {
        return ViewModelProviders.of(this).get(ClassifyViewModel::class.java)
    }

    override fun initDatabinding() {
        dataBinding.viewModel = viewModel
    }

    override fun initViewModel() {
        // When viewModel is null, no request starts and no observer is registered, so the grid
        // stays empty.
        viewModel?.run {
            getClassifyData()

            // The observer is bound to this activity's lifecycle, so it stops receiving lists once
            // the activity is destroyed.
            classifyLivedata.observe(this@ClassifyActivity, Observer {
                mAdapter.setNewData(it)
            })
        }
    }

    override fun initData() {
        super.initData()

        ImmersionBar.with(this)
            .statusBarColor(R.color.color_33405B)
            .statusBarDarkFont(false)
            .statusBarView(R.id.top_view)
            .init()

        findViewById<LinearLayout>(R.id.ll_back).setOnClickListener {
            finish()
        }

        mAdapter = ClassifyAdapter()

        findViewById<RecyclerView>(R.id.refresh_view).layoutManager = GridLayoutManager(this, 3)
        findViewById<RecyclerView>(R.id.refresh_view).adapter = mAdapter
        // The 20dp spacing is converted to pixels here, so the gap scales with screen density.
        findViewById<RecyclerView>(R.id.refresh_view).addItemDecoration(SpacesItemDecoration(0, SystemUtils.dip2px(this, 20f)))

        findViewById<RecyclerView>(R.id.refresh_view).addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // The position indexes the adapter's own list, which holds only ClassifyModule
                // items, so this cast matches what ClassifyAdapter stores.
                val item = adapter.data[position] as ClassifyModule

                val intent = Intent(this@ClassifyActivity, FilterMenuActivity::class.java)
                intent.putExtra("type_id", item.typeid)
                intent.putExtra("type_name", item.typename)
                startActivity(intent)
            }
        })
    }
}
