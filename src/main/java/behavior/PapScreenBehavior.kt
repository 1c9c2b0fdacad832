/*
 * A fragment behavior whose invocation does nothing and returns Unit.
 */
package behavior

import androidx.fragment.app.Fragment

class PapScreenBehavior : (Fragment) -> Unit {
    override fun invoke(fragment: Fragment) = Unit
}
