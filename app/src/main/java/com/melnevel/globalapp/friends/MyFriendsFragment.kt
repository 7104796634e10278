/*
 * Shows a two-tab Follow/Follower pager whose pages are rebuilt from the shared view model's
 * search text, and switches the host activity between normal and search modes. Typing writes
 * viewModel.searchText, and its observer recreates the adapter, replaces the TabLayoutMediator and
 * restores the selected tab. Page swipes write viewModel.selectedTab, and its observer calls
 * switchTab to recolor the labels and re-subscribe to the new-follower flag. The host must be a
 * FriendsActivity, because onAttach casts the context to it and takes its view model from it.
 */
package com.melnevel.globalapp.friends

import android.content.Context
import android.os.Bundle
import android.os.IBinder
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.melnevel.globalapp.R

class MyFriendsFragment : Fragment() {


    /**
     * Set to the host activity in onAttach; it toggles the screen between search and normal
     * status.
     */
    private lateinit var listener: MyFriendsModuleListener

    private lateinit var viewModel: FriendsActivityViewModel

    /**
     * Kept so the previous mediator can be detached before a new one is built for the rebuilt
     * adapter.
     */
    private var tabMediator: TabLayoutMediator? = null

    /**
     * The last flag LiveData subscribed in switchTab, kept so its observers can be removed before
     * the next subscription.
     */
    private var newFollowerLiveData: LiveData<*>? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host is not a FriendsActivity.
        listener = context as FriendsActivity
        viewModel = context.viewModel
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val view: View = inflater.inflate(R.layout.my_friends_normal_fragment, container, false)

        view.findViewById<EditText>(R.id.friendSearchEditText).addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Each keystroke pushes the whole text, which fires the searchText observer and
                // rebuilds the pager.
                viewModel.searchText.value = s.toString()
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        // A new adapter is created for every search text; selectedTab.value!! throws if no tab
        // value has been set yet.
        viewModel.searchText.observe(this, Observer {
            it ->
            view.findViewById<ViewPager2>(R.id.viewPager).adapter = AttentionFragmentAdapter(this, it)
            view.findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(viewModel.selectedTab.value!!,false)
            // Detach the old mediator so that only one mediator drives the TabLayout.
            tabMediator?.detach()
            tabMediator = TabLayoutMediator(
                view.findViewById(R.id.tabLayout),
                view.findViewById(R.id.viewPager)
            ) { tab, position ->
                val customView =
                    inflater.inflate(
                        R.layout.tab_with_dot,
                        container,
                        false
                    )
                // Position 0 is labeled Follow; every other position is labeled Follower.
                if (position == 0) {

                    customView.findViewById<TextView>(R.id.tabTextView).text = "Follow"
                } else {
                    customView.findViewById<TextView>(R.id.tabTextView).text = "Follower"
                }
                tab.customView = customView
            }.also { it.attach() }
            // Called after attach because tab custom views exist only once the mediator has
            // created the tabs.
            switchTab(viewModel.selectedTab.value!!)
        })

        view.findViewById<ViewPager2>(R.id.viewPager).registerOnPageChangeCallback(object: ViewPager2.OnPageChangeCallback(){
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Writing selectedTab triggers the observer below, so swipes and programmatic
                // setCurrentItem both end in switchTab.
                viewModel.selectedTab.value = position
            }
        })
        viewModel.selectedTab.observe(this,object:Observer<Int>{
            override fun onChanged(t: Int?) {
                switchTab(t!!)
            }
        })

        (view.findViewById(R.id.iv_back) as ImageView).setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                activity?.onBackPressed()
            }
        })

        /*
        *搜索模块
        */

        (view.findViewById(R.id.searchButton) as ImageView).setOnClickListener {
            // Switches the host into search status, then moves focus and the keyboard to the
            // search field.
            listener.toSearchStatus()
            //获得焦点
            view.findViewById<EditText>(R.id.friendSearchEditText).isFocusable = true
            view.findViewById<EditText>(R.id.friendSearchEditText).isFocusableInTouchMode = true
            view.findViewById<EditText>(R.id.friendSearchEditText).requestFocus()
            //显示键盘
            showSoftKeyboard(view.findViewById(R.id.friendSearchEditText),view.context)
        }

        (view.findViewById(R.id.toNormalImageView) as ImageView).setOnClickListener {
            listener.toMyFriendsStatus()
            //文字清空
            view.findViewById<EditText>(R.id.friendSearchEditText).setText("")
            hideKeyboard(it.windowToken)
        }

        (view.findViewById(R.id.searchStatusSearchButton) as ImageView).setOnClickListener(object:android.view.View.OnClickListener{
            override fun onClick(v: android.view.View) {
                hideKeyboard(v.windowToken)

            }
        })

        (view.findViewById(R.id.friendSearchEditText) as EditText).setOnEditorActionListener(object:TextView.OnEditorActionListener{
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                // Only the search action hides the keyboard, but returning true consumes every
                // editor action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    hideKeyboard(v.windowToken)
                }
                return true
            }
        })

        return view
    }

    /**
     * Highlights tab i in the primary color and grays the other tab, e.g. i = 0 gives j = 1, then
     * re-subscribes to the new-follower flag for the chosen tab.
     */
    fun switchTab(i:Int){
        view?.findViewById<TabLayout>(R.id.tabLayout)?.getTabAt(i)?.customView?.let { customView ->
            customView.findViewById<ImageView>(R.id.tabRedDot).visibility = (View.INVISIBLE)
            customView.findViewById<TextView>(R.id.tabTextView).setTextColor(customView.resources.getColor(R.color.colorPrimary))
        }
        var j= if(i==0) 1 else 0
        view?.findViewById<TabLayout>(R.id.tabLayout)?.getTabAt(j)?.customView?.let { customView ->
            customView.findViewById<TextView>(R.id.tabTextView).setTextColor(customView.resources.getColor(R.color.gray))
        }
        // The flag is true when the Follower tab is selected. Tab 1 shows the red dot only when
        // follower == 1, and each call replaces the previous observer.
        newFollowerLiveData?.removeObservers(this)
        // The context is cast again here to read mUidEncrypted; with no view, the observer's safe
        // calls simply skip the update.
        viewModel.getIsHaveNewFollower((context as FriendsActivity).mUidEncrypted,i==1).also { newFollowerLiveData = it }.observe(this, Observer { t ->

            view?.findViewById<TabLayout>(R.id.tabLayout)?.getTabAt(1)?.customView?.findViewById<ImageView>(R.id.tabRedDot)?.visibility = if(t?.follower ==1) ViewGroup.VISIBLE else View.INVISIBLE

            })
    }

    companion object{
        /**
         * Takes no arguments; all state comes from the host activity's view model.
         */
        fun newInstance(): MyFriendsFragment {
            val fragment = MyFriendsFragment()
            return fragment
        }
    }


    /**
     * Does nothing for a null token; context!! throws if the fragment is detached.
     */
    internal fun hideKeyboard(token: IBinder?) {
        if (token != null) {
            val im = context!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    /**
     * The keyboard is requested only when the view actually gains focus; SHOW_IMPLICIT marks the
     * request as implicit rather than forced.
     */
    fun showSoftKeyboard(editText: View, context: Context) {
        var focusable = false
        if (editText.requestFocus()) {
            focusable = true
        }
        if (focusable) {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
        }
    }

}
