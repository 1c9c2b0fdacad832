/*
 * Activity that inflates its layout through the constructor, and a global navigation action
 * carrying the step count and current step.
 */
package hu.jalbenex.core

import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections

class MainActivity : AppCompatActivity(R.layout.activity_main)

object MainNavDirections {
    fun actionGlobalSetupPap(totalNumberOfSteps: Int, currentStep: Int) = object : NavDirections {
        override fun getActionId() = R.id.action_global_setup_pap

        // Destination code reads these key names. The tests expect 4 and 1 here.
        override fun getArguments() = bundleOf("totalNumberOfSteps" to totalNumberOfSteps, "currentStep" to currentStep)
    }
}
