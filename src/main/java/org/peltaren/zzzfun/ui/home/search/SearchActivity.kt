/*
 * Search screen that loads saved history and hot keywords through SearchViewModel and shows them
 * as tappable chips in two flexbox layouts. It also shows a banner that opens a link when tapped.
 * A search from the keyboard, a history chip or a hot chip always goes through searchResult. That
 * method syncs the text field, moves the key to the front of a history list stored as JSON in MMKV
 * under "key_search", redraws the history and opens SearchResultActivity. createHotKeyView builds
 * the chip used by both lists.
 */
package org.peltaren.zzzfun.ui.home.search

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer

import com.google.android.flexbox.FlexboxLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.tencent.mmkv.MMKV

import kotlinx.android.synthetic.main.activity_search.*

import org.peltaren.zzzfun.R
import org.peltaren.zzzfun.base.BaseActivity
import org.peltaren.zzzfun.databinding.ActivitySearchBinding
import org.peltaren.zzzfun.ui.BannerDetailsActivity
import org.peltaren.zzzfun.ui.home.search.result.SearchResultActivity
import org.peltaren.zzzfun.util.LogUtils
import org.peltaren.zzzfun.util.MMKVUtils
import org.peltaren.zzzfun.util.StringUtils
import org.peltaren.zzzfun.util.SystemUtils

/**
 * 搜索页面
 */
class SearchActivity : BaseActivity<SearchViewModel>() {

    /**
     * Lazy, so the first read of the binding inflates the layout and sets it as the content view.
     * The synthetic view lookups in this class depend on that content being set first.
     */
    private val dataBinding: ActivitySearchBinding by lazy {
        DataBindingUtil.setContentView<ActivitySearchBinding>(this, R.layout.activity_search)
    }

    override fun createViewModel(): SearchViewModel {
        return SearchViewModel()
    }

    override fun initDatabinding() {
        dataBinding.viewModel = viewModel
        // The banner stays empty until bannerLiveData delivers a picture.
        dataBinding.imageUrl = ""
    }

    override fun initViewModel() {
        viewModel?.apply {
            getLocalSearchHistory()
            localHistoryLiveData.observe(this@SearchActivity, Observer {
                refreshSearchHistory(it)
            })
            getHotSearchKey()
            bannerLiveData.observe(this@SearchActivity, Observer {
                // The banner click handler reads bannerUrl when tapped, so it stays empty until
                // this observer has run once.
                bannerUrl = it.adurl
                dataBinding.imageUrl = it.adpic
            })
            hotSearchKeyLiveData.observe(this@SearchActivity, HotSearchKeyObserver(this@SearchActivity))
        }
    }

    override fun initData() {
        super.initData()
        // 标题栏沉浸
        ImmersionBar.with(this)
            .statusBarColor(R.color.color_33405B)//状态栏颜色
            .statusBarDarkFont(false)//状态栏字体为亮色
            .statusBarView(R.id.top_view)
            .init()
        // 返回
        ll_back.setOnClickListener { finish() }
        // 搜索键
        et_search.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    searchResult(et_search.text.toString())
                    // Returning true consumes the search action, while any other IME action is
                    // left to the default handling.
                    true
                }
                else -> false
            }
        }
        // 清空搜索
        iv_clear_history.setOnClickListener {
            if (fbl_search_history.childCount > 0) {
                // 移除所有view
                fbl_search_history.removeAllViews()
            }
            // Only the stored entry is removed, so the next searchResult call starts a new list
            // holding just that key.
            MMKV.defaultMMKV().removeValueForKey("key_search")
        }

        iv_banner.setOnClickListener {
            val about = MMKVUtils.getAbout()
            if (!StringUtils.isEmpty(about)) {
                // A value of "1" opens bannerUrl with ACTION_VIEW in an outside app, and "0" opens
                // it in BannerDetailsActivity under "webview_url". Any other value does nothing.
                when (about) {
                    "1" -> {
                        val uri = Uri.parse(bannerUrl)
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        startActivity(intent)
                    }
                    "0" -> {
                        val intent = Intent(this, BannerDetailsActivity::class.java)
                        intent.putExtra("webview_url", bannerUrl)
                        startActivity(intent)
                    }
                }
            }
        }
    }

    private var bannerUrl = ""
    fun searchResult(key: String) {
        // The field is rewritten only when the key differs from the typed text, as with a chip
        // tap, and the cursor is then moved to the end.
        if (!TextUtils.equals(et_search.text.toString(), key)) {
            et_search.setText(key)
            et_search.setSelection(key.length)
        }
        var keyList: ArrayList<String> = ArrayList()
        keyList = if (!MMKV.defaultMMKV().containsKey("key_search")) {
            keyList.add(key)
            keyList
        } else {
            val localKeyList: ArrayList<String> = Gson().fromJson(
                MMKV.defaultMMKV().decodeString("key_search"),
                object : TypeToken<List<String>>() {}.type)
            // 存在即更新位置
            localKeyList.remove(key)
            localKeyList.add(0, key)
            localKeyList
        }
        // At most one item is dropped per search, which keeps the list at 20. For example, 20
        // stored keys plus a new one gives 21, and the oldest is removed.
        if (keyList.size > 20) {
            // 删除最后一个
            keyList.removeAt(keyList.size-1)
        }
        // 保存在本地
        val json = Gson().toJson(keyList)
        LogUtils.i("key-json: $json")
        // Saved as a JSON string that searchResult decodes with Gson on the next search.
        MMKV.defaultMMKV().encode("key_search",json)
        // 更新显示
        refreshSearchHistory(keyList)
        val intent = Intent(this, SearchResultActivity::class.java)
        // The search text is passed under the same "key_search" name that is used as the MMKV key.
        intent.putExtra("key_search",key)
        startActivity(intent)
    }

    /**
     * Clears and rebuilds every chip, so the layout always follows keyList order with the newest
     * key first.
     */
    private fun refreshSearchHistory(keyList: ArrayList<String>) {
        if (fbl_search_history.childCount > 0) {
            fbl_search_history.removeAllViews()
        }
        if (keyList.isNotEmpty()) {
            keyList.forEach {
                createHotKeyView(it).apply {
                    this.setOnClickListener {
                        searchResult(this.text.toString())
                    }
                    fbl_search_history.addView(this)
                }
            }
        }
    }

    /**
     * Public so HotSearchKeyObserver can build hot chips too. Sizes are converted from dp: 8dp
     * side and 3dp top and bottom padding, plus 10dp right and top margins between chips.
     */
    fun createHotKeyView(searchKey: String): TextView {
        return TextView(this).apply {
            // 热搜词
            text = searchKey
            setTextColor(ContextCompat.getColor(this@SearchActivity,R.color.base_cl_333333))
            setPadding(SystemUtils.dip2px(this@SearchActivity, 8F), SystemUtils.dip2px(this@SearchActivity, 3F),
                SystemUtils.dip2px(this@SearchActivity, 8F), SystemUtils.dip2px(this@SearchActivity, 3F))
            setBackgroundResource(R.drawable.home_shape_solid_e6e6e6_corners_5)
            layoutParams =
                FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    rightMargin = SystemUtils.dip2px(this@SearchActivity, 10F)
                    topMargin = SystemUtils.dip2px(this@SearchActivity,10F)
                }
        }
    }

}
