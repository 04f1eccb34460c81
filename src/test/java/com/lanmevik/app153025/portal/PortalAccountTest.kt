/*
 * Checks the portal sign-in, sign-up and forgot-password screens against a fresh StubServer per
 * test. Successful flows are judged by the next activity started, which must be
 * Portal_MyApps_Activity, and by the portal session flag and token saved in NewSharedPreference.
 * Failing input is judged by field errors, a toast, no started activity and an unset session flag.
 * Google and Facebook sign-ins are prepared by setting a signed-in account before the login screen
 * is built, and tearDown clears both again.
 */
package com.lanmevik.app153025.portal

import android.view.View
import android.widget.EditText
import com.facebook.AccessToken
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.lanmevik.app153025.Mvvm.utils.Constants
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference
import com.lanmevik.app153025.Mvvm.views.activity.PortalActivity.Portal_ForgetPassword_Activity
import com.lanmevik.app153025.Mvvm.views.activity.PortalActivity.Portal_Login_Activity
import com.lanmevik.app153025.Mvvm.views.activity.PortalActivity.Portal_MyApps_Activity
import com.lanmevik.app153025.Mvvm.views.activity.PortalActivity.Portal_SignUp_Activity
import com.lanmevik.app153025.Mvvm.views.activity.PortalActivity.Portal_TermsAndCondition
import com.lanmevik.app153025.R
import com.lanmevik.app153025.portal.PortalTestSupport.nextStarted
import com.lanmevik.app153025.portal.PortalTestSupport.tap
import com.lanmevik.app153025.portal.PortalTestSupport.waitUntil
import com.lanmevik.stubserver.StubServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Portal account screens: sign in, sign up, forgot password. */
@RunWith(RobolectricTestRunner::class)
class PortalAccountTest {
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = PortalTestSupport.startServer()
    }

    @After
    fun tearDown() {
        server.stop()
        // The social accounts set by the tests are cleared after each test so that later tests
        // start signed out.
        GoogleSignIn.setSignedInAccount(null)
        LoginManager.setSignedInUser(null, null)
    }

    private fun login() = Robolectric.buildActivity(Portal_Login_Activity::class.java).setup().get()

    @Test
    fun signInStartsThePortalSessionAndOpensMyApps() {
        // Uses the shared sign-in from PortalTestSupport, whose returned intent is the one checked
        // here.
        val started = PortalTestSupport.portalSignIn()
        assertEquals(Portal_MyApps_Activity::class.java.name, started.component!!.className)
        assertTrue(NewSharedPreference.getInstance().getBoolean(Constants.IS_PORTAL_SESSION))
        assertTrue(NewSharedPreference.getInstance().getString(Constants.PORTAL_TOKEN).isNotEmpty())
    }

    @Test
    fun googleSignInSignsThePortalUserInThroughTheTokenExchange() {
        // The account must be in place before login() builds the screen, since the Google tap
        // below relies on it.
        GoogleSignIn.setSignedInAccount(GoogleSignInAccount("g-1", "google.owner@example.com", "Google Owner", "code-1"))
        val activity = login()
        tap(activity.findViewById(R.id.portalGoogleLogin))
        PortalTestSupport.answerSignIn(activity)
        assertEquals(Portal_MyApps_Activity::class.java.name, nextStarted(activity).component!!.className)
        assertTrue(NewSharedPreference.getInstance().getString(Constants.PORTAL_TOKEN).isNotEmpty())
    }

    @Test
    fun facebookSignInSignsThePortalUserIn() {
        // The Facebook user carries a token plus id, email and name; unlike the Google flow, no
        // extra step follows the tap.
        LoginManager.setSignedInUser(AccessToken("fb-token"), JSONObject().put("id", "fb-1").put("email", "fb.owner@example.com").put("name", "Fb Owner"))
        val activity = login()
        tap(activity.findViewById(R.id.portalFacebbokLogin))
        assertEquals(Portal_MyApps_Activity::class.java.name, nextStarted(activity).component!!.className)
        assertTrue(NewSharedPreference.getInstance().getBoolean(Constants.IS_PORTAL_SESSION))
    }

    @Test
    fun refusedSignInIsShownAndKeepsTheScreen() {
        val activity = login()
        activity.findViewById<EditText>(R.id.emailtestapp).setText("portal@example.com")
        activity.findViewById<EditText>(R.id.portalforgetpassword).setText("wrong-password")
        activity.findViewById<View>(R.id.portalLogin).performClick()
        // Waits for the toast because the refusal comes back from the server some time after the
        // click.
        waitUntil("the refusal") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(activity.getString(R.string.signin_failed), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).nextStartedActivity)
        // The session flag stays false, so a refused sign-in leaves no portal session behind.
        assertFalse(NewSharedPreference.getInstance().getBoolean(Constants.IS_PORTAL_SESSION))
    }

    @Test
    fun emptyOrInvalidFieldsAreFlaggedWithoutARequest() {
        val activity = login()
        val email = activity.findViewById<EditText>(R.id.emailtestapp)
        val password = activity.findViewById<EditText>(R.id.portalforgetpassword)
        // The first click has both fields empty, yet only the email error is checked; the email is
        // then filled to reach the password check.
        activity.findViewById<View>(R.id.portalLogin).performClick()
        assertEquals(activity.getString(R.string._email_empty), email.error)
        email.setText("portal@example.com")
        activity.findViewById<View>(R.id.portalLogin).performClick()
        assertEquals(activity.getString(R.string.password_empty), password.error)
        // A hidden progress bar and no started activity show that empty fields stop the flow
        // before any request is made.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.progressBar).visibility)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun signUpCreatesTheAccountAndOpensMyApps() {
        val activity = Robolectric.buildActivity(Portal_SignUp_Activity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.signupName).setText("New Owner")
        activity.findViewById<EditText>(R.id.signupEmail).setText("new.owner@example.com")
        activity.findViewById<EditText>(R.id.signupOwner).setText("New Shop")
        activity.findViewById<EditText>(R.id.signupPassword).setText("secret99")
        // Opening the terms passes the terms_link string as link inside a bundle under extra.
        activity.findViewById<View>(R.id.portalTermsAndCondition).performClick()
        val terms = shadowOf(activity).nextStartedActivity
        assertEquals(Portal_TermsAndCondition::class.java.name, terms.component!!.className)
        assertEquals(activity.getString(R.string.terms_link), terms.getBundleExtra("extra")!!.getString("link"))
        // Sign-up with all four fields filled leads straight to My Apps with a portal session.
        activity.findViewById<View>(R.id.portalSignUp).performClick()
        assertEquals(Portal_MyApps_Activity::class.java.name, nextStarted(activity).component!!.className)
        assertTrue(NewSharedPreference.getInstance().getBoolean(Constants.IS_PORTAL_SESSION))
    }

    @Test
    fun forgotPasswordShowsTheServerAnswerAndCloses() {
        val activity = Robolectric.buildActivity(Portal_ForgetPassword_Activity::class.java).setup().get()
        val email = activity.findViewById<EditText>(R.id.emailforgot)
        // An address without an at sign gets the same _email_empty message as an empty field.
        email.setText("not-an-email")
        activity.findViewById<View>(R.id.forgetSendEmail).performClick()
        assertEquals(activity.getString(R.string._email_empty), email.error)
        email.setText("portal@example.com")
        activity.findViewById<View>(R.id.forgetSendEmail).performClick()
        // The screen finishes after the server's reset answer, and the toast quotes the email the
        // reset was sent for.
        waitUntil("the reset answer") { activity.isFinishing }
        assertTrue(ShadowToast.getTextOfLatestToast().contains("portal@example.com"))
    }
}
