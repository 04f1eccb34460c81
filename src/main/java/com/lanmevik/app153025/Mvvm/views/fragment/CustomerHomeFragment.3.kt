package com.lanmevik.app153025.Mvvm.views.fragment

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.Fragment
import com.lanmevik.app153025.Mvvm.presenter.BlogClickInterface
import com.lanmevik.app153025.Mvvm.presenter.PageClickInterface

class CustomerHomeFragment : Fragment(), PageClickInterface,
    BlogClickInterface {

    // Click handlers for the social buttons; each opens its page in a custom tab.
    private fun openFacebook(view: View) {
        // Only this handler catches launch failures; the others let an exception from launchUrl
        // reach the caller.
        try {
            val intent = CustomTabsIntent.Builder().build()
            intent.launchUrl(requireActivity(), Uri.parse("fb://page/123456789012345"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * requireActivity() throws IllegalStateException when the fragment is not attached, so these
     * handlers must run only while it is.
     */
    private fun openLinkedin(view: View, linkedinUrl: String) {
        val intent = CustomTabsIntent.Builder().build()
        intent.launchUrl(requireActivity(), Uri.parse(linkedinUrl))
    }

    private fun openInstagram(view: View, instagramUrl: String) {
        val intent = CustomTabsIntent.Builder().build()
        intent.launchUrl(requireActivity(), Uri.parse(instagramUrl))
    }

    private fun openTwitter(view: View, twitterUrl: String) {
        val intent = CustomTabsIntent.Builder().build()
        intent.launchUrl(requireActivity(), Uri.parse(twitterUrl))
    }

    private fun openPinterest(view: View, pinterestUrl: String) {
        val intent = CustomTabsIntent.Builder().build()
        intent.launchUrl(requireActivity(), Uri.parse(pinterestUrl))
    }

    private fun openYoutube(view: View, youtubeUrl: String) {
        val intent = CustomTabsIntent.Builder().build()
        intent.launchUrl(requireActivity(), Uri.parse(youtubeUrl))
    }

    /**
     * initAdapters runs before initViews and setUiColor, so the adapters exist when the views are
     * set up.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initAdapters(view)
        initViews(view)
        setUiColor()
    }

}
