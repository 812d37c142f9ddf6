/*
 * Shows a web page given as a navigation argument inside a WebView and sends certain link schemes
 * out to other apps. onViewCreated reads the urlLink argument and, when it is not empty, passes it
 * to setUpWebView, which loads the page, turns on JavaScript and Safe Browsing, and installs a
 * WebViewClient. That client checks the prefix of each link the page tries to open. Intent links
 * are swapped for their fallback page, whatsapp, tel and mailto links go to other apps, and all
 * other links stay in the WebView. The binding is set in onCreateView and read through a non-null
 * getter, so it can only be used after that call.
 */
package com.example.thecj.fragments

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.navigation.fragment.navArgs
import com.example.thecj.R
import com.example.thecj.databinding.FragmentBrowserBinding
import java.net.URISyntaxException

class BrowserFragment : BaseFragment(R.layout.fragment_browser) {
    private var _binding: FragmentBrowserBinding? = null
    /**
     * Throws if read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!
    /**
     * Filled from the fragment's arguments by the Safe Args navArgs delegate; urlLink is the page
     * to open.
     */
    val args: BrowserFragmentArgs by navArgs()

    private var TAG = "BrowserFragment"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBrowserBinding.inflate(inflater,container,false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // An empty link skips all setup, so the WebView stays blank and has no custom client.
        if(args.urlLink.isNotEmpty()){
            Log.d(TAG, "link -> ${args.urlLink}")
            setUpWebView(args.urlLink)
        }
    }

    private fun setUpWebView(link : String){
        binding.webView.loadUrl(link)

        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.safeBrowsingEnabled = true

        // Returning true from shouldOverrideUrlLoading tells the WebView the link was handled here
        // and must not be loaded; returning false lets the WebView load it itself.
        binding.webView.webViewClient = object : WebViewClient(){
            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // The branches are checked from top to bottom and the first matching prefix wins;
                // a null url fails every check and reaches else, which returns false.
                return when {
                    url != null && url.startsWith("intent://") -> {
                        // The parsed Intent is never started; only its browser_fallback_url extra
                        // is used. A malformed link parses to null and stays with the WebView.
                        val intent = try { Intent.parseUri(url, Intent.URI_INTENT_SCHEME) } catch (e: URISyntaxException) { null }
                        if (intent != null) {
                            // parseUri puts the S.browser_fallback_url=… part of an intent URI
                            // into this string extra.
                            val fallbackUrl = intent.getStringExtra("browser_fallback_url")
                            if (fallbackUrl != null) {
                                binding.webView.loadUrl(fallbackUrl)
                                return true
                            }
                            return false
                        }
                        false
                    }
                    url != null && url.startsWith("whatsapp://") -> {
                        //whatsapp
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(url)
                        // Without an app for the link, it is dropped instead of crashing.
                        try { startActivity(intent) } catch (e: ActivityNotFoundException) { Log.d(TAG, "No app for $url") }
                        // True even when no app was found, so the WebView stays on the current
                        // page either way.
                        true
                    }
                    url != null && url.startsWith("tel:") -> {
                        //call
                        val intent = Intent(Intent.ACTION_DIAL)
                        intent.data = Uri.parse(url)
                        // Without an app for the link, it is dropped instead of crashing.
                        try { startActivity(intent) } catch (e: ActivityNotFoundException) { Log.d(TAG, "No app for $url") }
                        true
                    }

                    url != null && url.startsWith("mailto:") -> {
                        // The link goes to a mail app as it is, with its own address and fields.
                        val i = Intent(Intent.ACTION_VIEW, Uri.parse(url))

                        try { startActivity(i) } catch (e: ActivityNotFoundException) { Log.d(TAG, "No app for $url") }
                        true
                    }
                    else -> {
                        // All other links, such as http and https, open inside the WebView.
                        false
                    }

                }
            }

        }
    }
}
