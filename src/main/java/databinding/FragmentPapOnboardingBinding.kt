/*
 * Holds the onboarding screen's toolbar, pager, tab strip and button, looked up once from an
 * inflated view.
 */
package databinding

import android.view.View
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import hu.jalbenex.core.R

class FragmentPapOnboardingBinding(view: View) {
    /**
     * requireViewById throws IllegalArgumentException if an id is absent, so a mismatched layout
     * fails when the binding is built.
     */
    val toolbar: Toolbar = view.requireViewById(R.id.toolbar)
    val pager: ViewPager2 = view.requireViewById(R.id.pager)
    val tabLayout: TabLayout = view.requireViewById(R.id.tab_layout)
    val button: Button = view.requireViewById(R.id.button)

    companion object {
        // Matches the (View) -> VB shape that CoreFragment takes as its constructor argument.
        fun bind(view: View) = FragmentPapOnboardingBinding(view)
    }
}
