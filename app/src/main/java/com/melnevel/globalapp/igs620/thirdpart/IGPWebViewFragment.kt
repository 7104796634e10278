/*
 * Shows a third-party authorization page in a WebView and reports the page's verdict to the host
 * activity. `newInstance` stores the URL in the arguments, `onCreate` reads it back and
 * `onCreateView` loads it. The page answers through a JavaScript bridge named `app`, and the
 * answer reaches the `OnListFragmentInteractionListener` captured in `onAttach`. On destroy, the
 * activity-scoped `ThirdPartAuthorizeViewModel` is asked to reload the third-party list, so other
 * screens of the same activity see the new authorization state.
 */
package com.melnevel.globalapp.igs620.thirdpart

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders

import com.melnevel.globalapp.MelnevelApp
import com.melnevel.globalapp.R
import com.melnevel.globalapp.core.ApiService
import com.melnevel.globalapp.igs620.base.BaseViewModelFactory

/**
 * A simple [Fragment] subclass.
 * Use the [IGPWebViewFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class IGPWebViewFragment : Fragment() {

    companion object {
        private const val WEB_VIEW_ARG = "WEB_VIEW_ARG"

        /**
         * The URL goes into the arguments bundle, so it is restored when the system recreates the
         * fragment.
         */
        fun newInstance(url: String) =
            IGPWebViewFragment().apply {
                arguments = Bundle().apply {
                    putString(WEB_VIEW_ARG, url)
                }
            }
    }

    /**
     * Set in `onAttach` and cleared in `onDetach`, so callbacks after detaching are dropped.
     */
    private var listener: OnListFragmentInteractionListener? = null
    lateinit var thirdPartAuthorizeViewModel: ThirdPartAuthorizeViewModel
    lateinit var url: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the fragment was built without arguments; a missing key yields an empty URL.
        url = arguments!!.getString(WEB_VIEW_ARG, "")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val layoutView = inflater.inflate(R.layout.activity_web_frame_simple, container, false)
        val viewModelFactory = BaseViewModelFactory(
            MelnevelApp.igpDeviceService!!,
            ApiService.create()
        )
        // Scoped to the activity rather than the fragment, so the instance is shared and outlives
        // this fragment; that is what makes the refresh in `onDestroy` useful.
        thirdPartAuthorizeViewModel =
            ViewModelProviders.of(activity!!, viewModelFactory)
                .get(ThirdPartAuthorizeViewModel::class.java)
        layoutView.findViewById<ImageView>(R.id.imgWebFrameModuleSimple)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    activity?.onBackPressed()
                }
            })
        val setting = layoutView.findViewById<WebView>(R.id.webViewWebFrameModuleSimple).settings
        // A fixed user agent string is sent with every page request.
        setting.userAgentString =
            "Mozilla/5.0 (Linux; Android 6.0; Nexus 5 Build/MRA58N) " +
                    "igpsportapp AppleWebKit/537.36 (KHTML, like Gecko) " +
                    "Chrome/61.0.3159.5 Mobile Safari/537.36"
        setting.allowContentAccess = true
        setting.allowFileAccess = true
        setting.databaseEnabled = true
        setting.domStorageEnabled = true
        setting.javaScriptEnabled = true
        // Page loads bypass the cache even though app cache storage is enabled below.
        setting.setCacheMode(WebSettings.LOAD_NO_CACHE)
        setting.setAppCacheEnabled(true)
        setting.setGeolocationEnabled(true)
        setting.setSupportZoom(false)

        // Exposes `ThirdPartWebCallback` to page scripts as `window.app`; only its
        // `@JavascriptInterface` methods can be called from the page.
        layoutView.findViewById<WebView>(R.id.webViewWebFrameModuleSimple)
                .addJavascriptInterface(ThirdPartWebCallback(), "app")
        layoutView.findViewById<WebView>(R.id.webViewWebFrameModuleSimple).webViewClient =
            object : WebViewClient() {
                // The progress bar is hidden and the WebView made visible only once the page has
                // finished loading.
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    val progressBarWebFrame = layoutView.findViewById<ProgressBar>(R.id
                        .pbWebFrameModuleSimple)
                    progressBarWebFrame.visibility = View.GONE
                    val webView = layoutView.findViewById<WebView>(R.id.webViewWebFrameModuleSimple)
                    webView?.visibility = View.VISIBLE
                }
            }
        layoutView.findViewById<WebView>(R.id.webViewWebFrameModuleSimple).loadUrl(url)
        return layoutView
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the listener fails immediately at attach time, not later
        // when a result arrives.
        if (context is OnListFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException(" must implement OnListFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Asks the shared view model to refetch the list, so it reflects any authorization
        // completed in this page.
        thirdPartAuthorizeViewModel.requestThirdPartList()
    }

    /**
     * Declared `inner` so it can reach the fragment's `listener`.
     */
    inner class ThirdPartWebCallback {
        @JavascriptInterface
        fun getAuthResult(msg: String) {
            Log.e("ThirdPart", "result = $msg")
            // Only the exact string "ok" counts as success; any other message reports failure.
            listener?.onAuthorizeResult(msg == "ok")
        }
    }
}
