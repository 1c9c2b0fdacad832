/*
 * Robolectric tests that drive the main activity through the onboarding screen. They check the
 * start destination, the page data, the tab count, the hidden bottom bar, the button text per
 * page, the arguments passed to setup, and that the activity finishes on back or after a setup
 * result.
 */
package hu.jalbenex.core

import android.os.Bundle
import android.view.ViewGroup
import android.widget.Button
import androidx.navigation.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper.idleMainLooper
import pages.ScreenAdapter

@RunWith(RobolectricTestRunner::class)
class PapOnboardingTest {
    /**
     * JUnit builds a new instance for each test, so every test starts from a freshly resumed
     * activity.
     */
    private val activity = Robolectric.setupActivity(MainActivity::class.java)
    private val nav = activity.findNavController(R.id.nav_host)
    private val button = activity.requireViewById<Button>(R.id.button)

    @Test
    fun startOpensOnboarding() = assertEquals(R.id.pap_onboarding, nav.currentDestination?.id)

    @Test
    fun screenShowsStepsAndHidesBottomBar() {
        // Index 3 is the fourth page, and the tab strip has one tab per page.
        assertEquals("Step 4", (activity.requireViewById<ViewPager2>(R.id.pager).adapter as ScreenAdapter).items[3].step)
        assertEquals(4, activity.requireViewById<TabLayout>(R.id.tab_layout).tabCount)
        assertTrue(!activity.requireViewById<ViewGroup>(R.id.bottom_navigation).isShown)
    }

    @Test
    fun swipingChangesButton() {
        val pager = activity.requireViewById<ViewPager2>(R.id.pager)
        // Moving to the last page is expected to turn the button into Redeem, and moving back to
        // page 1 into Next.
        pager.currentItem = 3
        assertEquals("Redeem", button.text)
        pager.currentItem = 1
        assertEquals("Next", button.text)
    }

    @Test
    fun buttonOpensSetup() {
        button.performClick()
        val arguments = nav.currentBackStackEntry!!.arguments!!
        assertEquals(4 to 1, arguments.getInt("totalNumberOfSteps") to arguments.getInt("currentStep"))
    }

    @Test
    fun backIconLeaves() {
        // Child 0 is taken to be the toolbar's navigation button.
        activity.requireViewById<ViewGroup>(R.id.toolbar).getChildAt(0).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun setupResultClosesOnboarding() {
        button.performClick()
        // Lets the pending navigation run before the result is sent.
        idleMainLooper()
        // Sends the result on the child manager of the activity's first fragment, which is where a
        // hosted fragment's parentFragmentManager listener would receive it.
        activity.supportFragmentManager.fragments[0].childFragmentManager.setFragmentResult("SETUP_FLOW_RESULT", Bundle())
        // Popping back to onboarding lets its started listener get the result, after which the
        // activity is expected to finish.
        nav.popBackStack()
        idleMainLooper()
        assertTrue(activity.isFinishing)
    }
}
