/*
 * View state, view model and navigation arguments for the onboarding screen, which starts and
 * stays in the Initial state.
 */
package paponboarding

import android.os.Bundle
import androidx.navigation.NavArgs
import viewmodel.CoreViewModel

sealed class PapOnboardingViewState {
    object Initial : PapOnboardingViewState()
}

class PapOnboardingViewModel : CoreViewModel<PapOnboardingViewState>(PapOnboardingViewState.Initial)

class PapOnboardingFragmentArgs(val stepCount: Int, val stepNumber: Int) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = PapOnboardingFragmentArgs(bundle.getInt("stepCount"), bundle.getInt("stepNumber"))
    }
}
