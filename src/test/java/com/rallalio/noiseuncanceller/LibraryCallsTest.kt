/*
 * Exercises small library-style classes under Robolectric with the app's real manifest and
 * resources, one test per class or pair. The tests cover StringTriplet parcelling,
 * PermissionChecker's answers and its instant-app cache, ResourceCompat lookups, NumberUtils
 * narrowing, generated view bindings, TopicsManagerFutures, lifecycleScope cancellation,
 * BundleBuilder and CrashReportingHandler. Each test builds its own objects from the application
 * context. The instant-app test changes the package's flags and the calling uid, so it relies on
 * Robolectric resetting them between tests.
 */
package com.rallalio.noiseuncanceller

import android.Manifest
import android.content.ContextWrapper
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Parcel
import android.os.Process
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.lifecycleScope
import ads.topics.TopicsManagerFutures
import app.analytics.BundleBuilder
import app.databinding.ContentLayoutBinding
import app.databinding.SettingsLayoutBinding
import app.math.NumberUtils
import app.parcel.StringTriplet
import app.resources.ResourceCompat
import app.security.PermissionChecker
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter
import com.google.firebase.provider.FirebaseInitProvider
import com.rallalio.noiseuncanceller.services.CrashReportingHandler
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBinder
import kotlin.coroutines.EmptyCoroutineContext

/** The library-like calls that other code makes, each through its own class. */
@RunWith(RobolectricTestRunner::class)
class LibraryCallsTest {


    /**
     * Lists the three fields in order, so a whole triplet is compared in one assertion.
     */
    private fun StringTriplet.strings() = listOf(first, second, third)

    @Test
    fun stringTripletParcelsItsThreeStrings() {
        // Rewinds to position 0 before reading, because writing leaves the position at the end of
        // the data.
        fun read(parcel: Parcel) = parcel.run { setDataPosition(0); StringTriplet.CREATOR.createFromParcel(this) }

        // Round trip through the class's own writeToParcel: all three strings come back in order.
        assertEquals(listOf("a", "b", "c"), read(Parcel.obtain().also { StringTriplet("a", "b", "c").writeToParcel(it, 0) }).strings())

        val parcel = Parcel.obtain()
        // Writes a safe-parcel object by hand, with its fields out of order and an extra field 9.
        // The reader matches fields by id, so 1 and 3 land in first and third, 9 is skipped, and
        // the absent field 2 reads as null.
        val header = SafeParcelWriter.beginObjectHeader(parcel)
        SafeParcelWriter.writeString(parcel, 3, "c", false)
        SafeParcelWriter.writeInt(parcel, 9, 42)
        SafeParcelWriter.writeString(parcel, 1, "a", false)
        SafeParcelWriter.finishObjectHeader(parcel, header)
        assertEquals(listOf("a", null, "c"), read(parcel).strings())
    }

    @Test
    fun permissionCheckerAnswersForTheAppsPackage() {
        val checker = PermissionChecker(app)
        val pkg = app.packageName
        // Only RECORD_AUDIO is granted at runtime. INTERNET is still reported granted below, and
        // CAMERA stays denied.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)

        assertEquals(PackageManager.PERMISSION_GRANTED, checker.checkSelfPermission(Manifest.permission.RECORD_AUDIO))
        assertEquals(PackageManager.PERMISSION_DENIED, checker.checkSelfPermission(Manifest.permission.CAMERA))
        assertEquals(PackageManager.PERMISSION_GRANTED, checker.checkPackagePermission(Manifest.permission.INTERNET, pkg))
        assertEquals(PackageManager.PERMISSION_DENIED, checker.checkPackagePermission(Manifest.permission.CAMERA, pkg))
        assertEquals(pkg, checker.getAppInfo(pkg, 0).packageName)
        // An unknown package surfaces as NameNotFoundException rather than as a null result.
        assertThrows(PackageManager.NameNotFoundException::class.java) { checker.getAppInfo("no.such.app", 0) }
        assertEquals("Safe Headphones", checker.getAppLabel(pkg).toString())
        val labelAndIcon = checker.getAppLabelAndIcon(pkg)
        assertEquals("Safe Headphones", labelAndIcon.first.toString())
        assertNotNull(labelAndIcon.second)
        assertEquals("1.0", checker.getPackageInfo(pkg, 0).versionName)
        // The uid check passes only for this process's own uid; one past it is rejected.
        assertTrue(checker.doesPackageMatchUid(Process.myUid(), pkg))
        assertFalse(checker.doesPackageMatchUid(Process.myUid() + 1, pkg))
    }

    @Test
    fun instantAppAnswerIsCachedPerApplicationContext() {
        // The first answer for this application context is false, and the next lines show that the
        // answer is kept for the context.
        assertFalse(PermissionChecker(app).isCallerInstantApp())
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!.apply {
            privateFlags = privateFlags or ApplicationInfo.PRIVATE_FLAG_INSTANT
        }
        // Still false although the flag is now set: a new checker on the same application context
        // returns the earlier answer.
        assertFalse(PermissionChecker(app).isCallerInstantApp())
        // A wrapper that reports itself as its own application context, so the cache treats it as
        // a new context and reads the now-instant flag.
        val otherApplication = object : ContextWrapper(app) {
            override fun getApplicationContext() = this
        }
        assertTrue(PermissionChecker(otherApplication).isCallerInstantApp())

        // With a different calling uid the answer turns false even for this context, whose cached
        // answer was true. The calling-uid comparison therefore runs on each call, outside the
        // cache.
        ShadowBinder.setCallingUid(Process.myUid() + 1)
        assertFalse(PermissionChecker(otherApplication).isCallerInstantApp())
    }

    @Test
    fun resourceCompatLoadsDrawableAndColourStateList() {
        assertNotNull(ResourceCompat.getDrawable(app, R.drawable.ic_copy))
        // The colour state list's default colour must equal the plain colour lookup for the same
        // resource.
        assertEquals(app.getColor(R.color.textColorPrimary),
            ResourceCompat.getColorStateList(app, R.color.textColorPrimary)!!.defaultColor)
    }

    @Test
    fun doubleToIntNarrowsLikeJava() {
        // The expected values follow Java's `(int)` cast: 2.9 and -2.9 truncate toward zero to 2
        // and -2, NaN gives 0, and 1e20 and -1e20 clamp to Int.MAX_VALUE and Int.MIN_VALUE.
        assertEquals(listOf(2, -2, 0, Int.MAX_VALUE, Int.MIN_VALUE),
            listOf(2.9, -2.9, Double.NaN, 1e20, -1e20).map { NumberUtils.doubleToInt(it) })
    }

    @Test
    fun bindingsBindEveryViewAndNameAMissingOne() {
        // Inflates with the app's theme applied, as the activities would.
        val inflater = LayoutInflater.from(ContextThemeWrapper(app, R.style.AppTheme))
        val content = ContentLayoutBinding.inflate(inflater)
        val settings = SettingsLayoutBinding.inflate(inflater)
        assertBoundByName(content, content.root)
        assertBoundByName(settings, settings.root)

        (content.footerText.parent as ViewGroup).removeView(content.footerText)
        // Removing one required view makes bind throw a NullPointerException whose message names
        // the missing id in full.
        val missing = assertThrows(NullPointerException::class.java) { ContentLayoutBinding.bind(content.root) }
        assertEquals("Missing required view with ID: com.rallalio.noiseuncanceller:id/footer_text", missing.message)
        // The same check for a view nested inside the chip group, not just a direct child of the
        // root.
        settings.chipGroup.removeView(settings.chipTwo)
        val missingChip = assertThrows(NullPointerException::class.java) { SettingsLayoutBinding.bind(settings.root) }
        assertEquals("Missing required view with ID: com.rallalio.noiseuncanceller:id/chip_two", missingChip.message)
    }

    /** Each public field (iconOne) holds the layout's view of the matching id (icon_one). */
    private fun assertBoundByName(binding: Any, root: View) {
        // `javaClass.fields` returns only public fields, so each bound view is checked and private
        // members are skipped.
        for (field in binding.javaClass.fields) {
            // Turns camelCase into snake_case: chipTwo becomes chip_two and footerText becomes
            // footer_text.
            val name = field.name.replace(Regex("[A-Z]")) { "_" + it.value.lowercase() }
            val view = root.findViewById<View>(app.resources.getIdentifier(name, "id", app.packageName))
            // The id name is the assertion message, so a failure names the field whose view does
            // not match.
            assertSame(name, view, field.get(binding))
        }
    }

    @Test
    fun topicsManagerFuturesIsNullWithoutPlatformTopics() {
        // Robolectric's platform offers no topics service, so create returns null instead of a
        // manager.
        assertNull(TopicsManagerFutures.create(app))
    }

    @Test
    fun lifecycleScopeIsCancelledWhenDestroyed() {
        // A bare owner whose lifecycle the test moves by hand, with no activity involved.
        val owner = object : LifecycleOwner {
            val registry = LifecycleRegistry(this)
            override fun getLifecycle(): Lifecycle = registry
        }
        owner.registry.currentState = Lifecycle.State.RESUMED
        // The coroutine only waits to be cancelled, so its state shows exactly what the lifecycle
        // did to the scope.
        val job = owner.lifecycleScope.launch { awaitCancellation() }

        // Dropping back to CREATED leaves the job running; only DESTROYED cancels the scope.
        owner.registry.currentState = Lifecycle.State.CREATED
        assertTrue(job.isActive)
        owner.registry.currentState = Lifecycle.State.DESTROYED
        assertTrue(job.isCancelled)
    }

    @Test
    fun bundleBuilderAndCrashReportingHandler() {
        val builder = BundleBuilder()
        builder.put("item_name", "share")
        // put rejects both a null key and a null value with a NullPointerException. Neither failed
        // call leaves an entry, as the key set below shows.
        assertThrows(NullPointerException::class.java) { builder.put(null, "x") }
        assertThrows(NullPointerException::class.java) { builder.put("other", null) }
        assertEquals(setOf("item_name"), builder.bundle.keySet())
        assertEquals("share", builder.bundle.getString("item_name"))

        // Robolectric does not start the manifest's providers; FirebaseInitProvider starts Firebase on a device.
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "${app.packageName}.firebaseinitprovider")
        // Passes the handler an exception with an empty context. The test passes as long as
        // handling does not throw once Firebase has been started.
        CrashReportingHandler(CoroutineExceptionHandler).handleException(EmptyCoroutineContext, IllegalStateException("lost"))
    }
}
