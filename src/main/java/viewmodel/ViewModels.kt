/*
 * A view model factory helper, a base view model holding state as LiveData, and a graph-wide flag
 * for whether onboarding was shown.
 */
package viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * The provider is scoped to the fragment itself, not to its activity or graph.
 */
inline fun <reified VM : ViewModel> Fragment.coreViewModels() = ViewModelProvider(this).get(VM::class.java)

open class CoreViewModel<VS>(initial: VS) : ViewModel() {
    val viewState = MutableLiveData(initial)
}

class MainNavGraphViewModel : ViewModel() {
    var papOnboardingShown = false

    fun setPapOnboardingShown() {
        papOnboardingShown = true
    }
}
