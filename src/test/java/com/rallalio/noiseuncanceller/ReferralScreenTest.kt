/*
 * Runs every test against two referral activity classes through Robolectric's parameterized
 * runner, each class paired with the deep-link prefix its invite links use. Before each test,
 * Firebase is started through its init provider and the current user is cleared. Helpers sign in
 * with a credential that differs per screen, write and read users documents in Firestore
 * transactions, and build the GoogleSignInAccount the sign-in activity returns. The tests cover
 * the signed-out screen, the sign-in result, the link and the referrer's list, an unreadable
 * document, self-referral, the ten-referral threshold, and copy and share.
 */
package com.rallalio.noiseuncanceller

import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.Parcel
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.provider.FirebaseInitProvider
import com.rallalio.noiseuncanceller.models.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.ParameterizedRobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.util.ReflectionHelpers

/** Both referral screens: sign-in, the referral document and count, copy and share. */
@RunWith(ParameterizedRobolectricTestRunner::class)
class ReferralScreenTest(private val screen: Class<out Activity>, private val deepLink: String) {

    companion object {
        /**
         * `{0}` puts the activity class into each test's name.
         */
        @JvmStatic
        @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
        fun screens() = listOf(
            arrayOf(ReferralActivity::class.java, "https://appmaker.example/safe-headphones/?invitedby="),
            arrayOf(com.rallalio.noiseuncanceller.ui.activities.ReferralActivity::class.java,
                "https://invite.example/safe-headphones/?invitedby="))
    }

    private val auth = FirebaseAuth.getInstance()
    private val users = FirebaseFirestore.getInstance().collection("users")

    @Before
    fun startFirebaseAndSignOut() {
        // Robolectric does not start the manifest's providers; FirebaseInitProvider starts Firebase on a device.
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "${app.packageName}.firebaseinitprovider")
        // Clears the signed-in user directly on the FirebaseAuth instance, so each test starts
        // signed out.
        ReflectionHelpers.setField(auth, "currentUser", null)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Idles after setup so work posted to the main looper during creation has run before the
     * screen is read.
     */
    private fun start(): Activity = Robolectric.buildActivity(screen).setup().get().also { idle() }

    private fun <T : View> Activity.view(id: Int): T = findViewById(id)

    private fun Activity.text(id: Int) = view<TextView>(id).text.toString()

    /** Signs in as the app would after Google sign-in; the uid is unique per test and screen. */
    private fun signIn(name: String): String {
        auth.signInWithCredential(GoogleAuthProvider.getCredential("$name-${screen.name}", null))
        // The `!!` fails the test at once if the credential did not sign a user in.
        return auth.currentUser!!.uid
    }

    /**
     * Writes the users document as a User with the given referrals, replacing any earlier one; the
     * transaction result is unused.
     */
    private fun store(uid: String, referrals: List<String>) = FirebaseFirestore.getInstance().runTransaction<Any?> {
        it.set(users.document(uid), User().apply { this.uid = uid; this.referrals = ArrayList(referrals) }); null
    }

    private fun referralsOf(uid: String) = FirebaseFirestore.getInstance().runTransaction<User?> {
        // A missing document gives a null User and so null referrals, while an existing one with
        // no referrals gives an empty list.
        it.get(users.document(uid)).toObject(User::class.java)
    }.result?.referrals

    /** The account the sign-in activity returns, read back through the library's own CREATOR. */
    private fun account(idToken: String?): GoogleSignInAccount {
        val parcel = Parcel.obtain()
        val header = SafeParcelWriter.beginObjectHeader(parcel)
        SafeParcelWriter.writeInt(parcel, 1, 3)
        SafeParcelWriter.writeString(parcel, 2, "google-id", false)
        // Field 3 carries the id token and is written only when one is given. The result test uses
        // the tokenless account to show a failed sign-in.
        if (idToken != null) SafeParcelWriter.writeString(parcel, 3, idToken, false)
        SafeParcelWriter.finishObjectHeader(parcel, header)
        // Rewinds before reading; the parcel is recycled once the account has been built.
        parcel.setDataPosition(0)
        return GoogleSignInAccount.CREATOR.createFromParcel(parcel).also { parcel.recycle() }
    }

    /**
     * True if this view or any descendant is a TextView showing exactly this text, so a message
     * can be found anywhere in the window.
     */
    private fun View.shows(text: String): Boolean = (this is TextView && this.text.toString() == text) ||
        (this is ViewGroup && (0 until childCount).any { getChildAt(it).shows(text) })

    @Test
    fun signedOutAsksToSignInAndStartsGoogleSignIn() {
        val activity = start()

        assertEquals("Invite your friends to remove all the advertisements. Sign-in to get started.",
            activity.text(R.id.promo_text))
        val views = listOf(R.id.signInButton, R.id.referralLinkTextView, R.id.referralProgress, R.id.referralCount,
            R.id.invitedText, R.id.shareReferralBtn, R.id.removeAdsBtn, R.id.referralWarn, R.id.loading)
        // Of these views, only the sign-in button is visible while signed out.
        assertEquals(listOf(R.id.signInButton), views.filter { activity.view<View>(it).visibility == View.VISIBLE })

        activity.view<View>(R.id.signInButton).performClick()
        val started = shadowOf(activity).nextStartedActivityForResult
        // Sign-in is started for a result with request code 452, and the result test answers that
        // same request.
        assertEquals(452, started.requestCode)
        assertEquals(SignInHubActivity::class.java.name, started.intent.component!!.className)
    }

    @Test
    fun signInResultSignsInToFirebaseOrReportsTheFailure() {
        val activity = start()
        activity.view<View>(R.id.signInButton).performClick()
        val request = shadowOf(activity).nextStartedActivityForResult.intent
        fun answer(resultCode: Int, data: Intent) {
            shadowOf(activity).receiveResult(request, resultCode, data)
            idle()
        }

        // A cancelled result with a failed status is logged as a warning carrying an ApiException
        // with that status. The user stays signed out, and no failure text is shown.
        answer(Activity.RESULT_CANCELED, Intent().putExtra("googleSignInStatus", Status(GoogleSignInStatusCodes.SIGN_IN_FAILED)))
        val logged = ShadowLog.getLogsForTag("ReferralActivity").last { it.type == Log.WARN }.throwable
        assertEquals(GoogleSignInStatusCodes.SIGN_IN_FAILED, (logged as ApiException).statusCode)
        assertNull(auth.currentUser)
        assertEquals(View.VISIBLE, activity.view<View>(R.id.signInButton).visibility)
        assertFalse(activity.window.decorView.shows("Authentication Failed."))

        // An OK result whose account has no id token leaves the user signed out and shows the
        // failure text.
        answer(Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account(null)))
        assertNull(auth.currentUser)
        assertTrue(activity.window.decorView.shows("Authentication Failed."))

        // With a token, sign-in succeeds. The button hides, the promo text drops its sign-in
        // sentence, and an empty users document exists for the new uid.
        answer(Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account("token-${screen.name}")))
        val uid = auth.currentUser!!.uid
        assertEquals(View.GONE, activity.view<View>(R.id.signInButton).visibility)
        assertEquals("Invite your friends to remove all the advertisements.", activity.text(R.id.promo_text))
        assertEquals(emptyList<String>(), referralsOf(uid))
    }

    @Test
    fun signedInShowsTheLinkAndJoinsTheReferrer() {
        val referrer = "referrer-${screen.name}"
        // The referrer already has one referral, and referrer_id in preferences marks the new user
        // as invited by it.
        store(referrer, listOf("earlier-friend"))
        prefs.edit().putString("referrer_id", referrer).commit()
        val uid = signIn("invited")

        val activity = start()

        // Builds the expected short link the same way, from this screen's deep-link prefix plus
        // the uid.
        val link = FirebaseDynamicLinks.getInstance().createDynamicLink().setLink(Uri.parse(deepLink + uid))
            .setDomainUriPrefix("https://links.example").buildShortDynamicLink().result.shortLink.toString()
        assertEquals(link, activity.text(R.id.referralLinkEditText))
        assertEquals(emptyList<String>(), referralsOf(uid))
        // The invited uid is appended after the referrer's existing entry, while the invited
        // user's own list stays empty.
        assertEquals(listOf("earlier-friend", uid), referralsOf(referrer))
        // The count shows the signed-in user's own referrals out of 10.
        assertEquals("0/10", activity.text(R.id.referralCount))
        assertEquals(0, activity.view<ProgressBar>(R.id.referralProgress).progress)
        assertEquals(View.GONE, activity.view<View>(R.id.loading).visibility)
        // Remove ads stays disabled below ten referrals.
        assertFalse(activity.view<View>(R.id.removeAdsBtn).isEnabled)
    }

    /** A users document whose referrals are a number, which Firestore cannot read as a User. */
    class CountedUser(val uid: String, val referrals: Int)

    @Test
    fun aFailedTransactionEndsTheLoadingWithoutACount() {
        val uid = signIn("unreadable")
        /**
         * Stores referrals as a number, so reading the document as a User fails inside the
         * screen's transaction.
         */
        FirebaseFirestore.getInstance().runTransaction<Any?> { it.set(users.document(uid), CountedUser(uid, 3)); null }

        val activity = start()

        /**
         * The failure still hides the loading view, leaves the count hidden and keeps the share
         * button visible.
         */
        assertEquals(View.GONE, activity.view<View>(R.id.loading).visibility)
        assertEquals(View.GONE, activity.view<View>(R.id.referralCount).visibility)
        assertEquals(View.VISIBLE, activity.view<View>(R.id.shareReferralBtn).visibility)
    }

    @Test
    fun ownLinkIsNotCountedAsAReferral() {
        val uid = signIn("self")
        // A referrer_id equal to the user's own uid must not add that uid to its own list.
        prefs.edit().putString("referrer_id", uid).commit()

        val activity = start()

        assertEquals(emptyList<String>(), referralsOf(uid))
        assertEquals("0/10", activity.text(R.id.referralCount))
    }

    @Test
    fun tenReferralsLetTheUserRemoveAds() {
        val uid = signIn("ten")
        // Twelve referrals show as 10/10 with progress 100, so the count is capped at the
        // threshold of 10.
        store(uid, (1..12).map { "friend$it" })

        var activity = start()
        val button = activity.view<TextView>(R.id.removeAdsBtn)
        assertEquals("10/10", activity.text(R.id.referralCount))
        assertEquals(100, activity.view<ProgressBar>(R.id.referralProgress).progress)
        assertTrue(button.isEnabled)
        // The click disables the button, relabels it and sets RESULT_OK for the caller.
        button.performClick()
        assertFalse(button.isEnabled)
        assertEquals("All ads are removed", button.text.toString())
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)

        // With purchase_inapp already set, a fresh screen shows the button disabled and relabelled
        // without any click.
        prefs.edit().putBoolean("purchase_inapp", true).commit()
        activity = start()
        assertFalse(activity.view<View>(R.id.removeAdsBtn).isEnabled)
        assertEquals("All ads are removed", activity.text(R.id.removeAdsBtn))
    }

    @Test
    fun copyAndShareCarryTheLink() {
        signIn("share")
        val activity = start()
        val link = activity.text(R.id.referralLinkEditText)

        // Clicks the end icon of the link's input layout, which copies the link to the clipboard.
        activity.view<TextInputLayout>(R.id.referralLinkTextView)
            .findViewById<View>(com.google.android.material.R.id.text_input_end_icon).performClick()
        val clipboard = activity.getSystemService(ClipboardManager::class.java)
        assertEquals(link, clipboard.primaryClip!!.getItemAt(0).text.toString())

        activity.view<View>(R.id.shareReferralBtn).performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // The shared text ends with a space and then the link.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(" $link"))
    }
}
