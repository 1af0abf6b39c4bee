/*
 * Shows the pay options of one ChannelModule as a two-column grid and tells the shared view model
 * which option is chosen. The module and tab index come from the arguments written by getInstance
 * and are read back in initData. initData checks the first option and builds the list; each tap
 * then moves the single checked mark and publishes a PayModule. When the shared tab LiveData names
 * this fragment's tab, the checked option is published again. The tab observer reads mAdapter, so
 * initData must have run before that LiveData emits.
 */
package org.peltaren.zzzfun.ui.mine.recharge

import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.jd.tiktok.app.BaseFragment

import kotlinx.android.synthetic.main.fragment_recharge.*

import org.peltaren.zzzfun.R
import org.peltaren.zzzfun.data.module.ChannelModule
import org.peltaren.zzzfun.data.module.PayModule
import org.peltaren.zzzfun.databinding.FragmentRechargeBinding
import org.peltaren.zzzfun.util.SystemUtils
import org.peltaren.zzzfun.widget.recycler.SpacesItemDecoration

class RechargeFragment : BaseFragment<RechargeViewModel>() {
    companion object {
        /**
         * The keys "module" and "position" must match the ones initData reads back.
         */
        fun getInstance(module: ChannelModule, tabPosition: Int) : RechargeFragment{
            val fragment = RechargeFragment()
            val bundle = Bundle()
            bundle.putSerializable("module",module)
            bundle.putInt("position",tabPosition)
            fragment.arguments = bundle
            return fragment
        }
    }

    private lateinit var module: ChannelModule
    /**
     * Index of the checked option; it starts at 0 to match the first option that initData checks.
     */
    private var prePosition:Int = 0
    private lateinit var mAdapter:RechargeAdapter

    private var tabPosition = 0

    private lateinit var dataBinding: FragmentRechargeBinding

    override fun createViewModel(): RechargeViewModel = RechargeViewModel()

    override fun initDatabinding(view: View) {
        dataBinding = FragmentRechargeBinding.bind(view)
        dataBinding.viewModel = viewModel
    }

    override fun initViewModel() {
        // Only the fragment of the currently selected tab publishes its checked pay type
        sharedViewModel.rechargeTabLiveData.observe(this, Observer {
            // Null and other tabs' indexes are ignored, e.g. an emitted 1 does nothing in the
            // fragment created for tab 0.
            if(it == null || tabPosition != it) return@Observer
            mAdapter.data.forEach {
                if(it.isChecked){
                    // The store comes from the fragment's ChannelModule field; the local name only
                    // takes effect after this line.
                    val module = PayModule(it.type,module.store)
                    sharedViewModel.payModuleLivedata.value = module
                }
            }
        })
    }

    override fun initData() {
        super.initData()

        val args = arguments
        if (args != null) {
            if (args.containsKey("module")) {
                module = args.getSerializable("module") as ChannelModule
            }
            if(args.containsKey("position")){
                tabPosition = args.getInt("position")
            }
        }
        mAdapter = RechargeAdapter()
        recyclerView.layoutManager = GridLayoutManager(requireContext(),2)
        recyclerView.adapter = mAdapter
        recyclerView.addItemDecoration(
            SpacesItemDecoration(0, SystemUtils.dip2px(requireContext(),20F)))
        // Clearing every other flag leaves exactly one option checked, at index 0, in line with
        // prePosition; an empty list has none checked.
        for (i in 0 until module.data.size){
            if(i == 0){
                module.data[i].isChecked = true
            } else {
                module.data[i].isChecked = false
            }
        }
        mAdapter.setNewData(module.data)

        recyclerView.addOnItemTouchListener(object : OnItemClickListener() {

            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                var type = ""
                // On a new option, the old row is unchecked and the new row checked, both rows are
                // redrawn, and the index is saved for the next tap.
                if(prePosition != position){
                    mAdapter.data[prePosition].isChecked = false
                    mAdapter.notifyItemChanged(prePosition)
                    val module = mAdapter.data[position]
                    module.isChecked = true
                    mAdapter.notifyItemChanged(position)
                    type = module.type
                    prePosition = position
                } else {
                    // Tapping the already checked option keeps the selection but still publishes
                    // its type.
                    type = mAdapter.data[prePosition].type
                }

                // A PayModule is published on every tap, whether or not the selection changed.
                val module = PayModule(type,module.store)
                sharedViewModel.payModuleLivedata.value = module
            }

        })
    }

    override fun createLayout(): Int = R.layout.fragment_recharge

}
