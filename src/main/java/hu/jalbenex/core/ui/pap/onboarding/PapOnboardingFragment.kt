/*
 * Runs a four-page onboarding pager for PAP setup, with page indicators, a call-to-action button
 * whose label follows the current page, and Lottie animations that pause while a page is dragged.
 * onViewCreated wires the adapter, the tab mediator, the button, the page callback and the back
 * icon; the page list and the callback are each built lazily once and shared by these steps. The
 * button marks onboarding as shown and navigates to setup with the step count and step number from
 * the navigation arguments. When a "SETUP_FLOW_RESULT" arrives, the fragment leaves through the
 * back dispatcher.
 */
package hu.jalbenex.core.ui.pap.onboarding

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import behavior.PapScreenBehavior
import clicks.debounceClick
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.tabs.TabLayoutMediator
import databinding.FragmentPapOnboardingBinding
import extensions.attachBehavior
import extensions.getLocalizedString
import extensions.gone
import extensions.logCtaTap
import extensions.logScreenReport
import extensions.observeFragmentResult
import extensions.pauseLottieAnimation
import extensions.resumeLottieAnimation
import extensions.showBottomNavigationBar
import fragment.CoreFragment
import hu.jalbenex.core.MainNavDirections
import hu.jalbenex.core.R
import hu.jalbenex.core.domain.model.ScreenName
import hu.jalbenex.onboarding.R as OnboardingR
import hu.jalbenex.stamps.R as StampsR
import logging.Logger
import pages.PapCtaDataUIModel
import pages.ScreenAdapter
import paponboarding.PapOnboardingFragmentArgs
import paponboarding.PapOnboardingViewModel
import paponboarding.PapOnboardingViewState
import viewmodel.coreViewModels

internal class PapOnboardingFragment : CoreFragment<PapOnboardingViewState, PapOnboardingViewModel, FragmentPapOnboardingBinding>(FragmentPapOnboardingBinding::bind) {

    override fun getLayoutId() = R.layout.fragment_pap_onboarding

    private val args by navArgs<PapOnboardingFragmentArgs>()
    override val viewModel: PapOnboardingViewModel
        get() = coreViewModels()
    /**
     * Lazy because building the pages calls requireContext, so the list is first built in
     * onViewCreated once the fragment is attached; the same list feeds the adapter and the
     * last-page check in onPageSelected.
     */
    private val onboardingPages by lazy { provideOnboardingPages() }
    /**
     * One lazy instance, so the toolbar's back action unregisters the same object that was
     * registered on the pager.
     */
    private val pageChangeListener by lazy { provideOnPageChangeCallback() }

    override fun renderViewState(viewState: PapOnboardingViewState) {
        return when (viewState) {
            PapOnboardingViewState.Initial -> Unit
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from the setup flow logs the screen again.
        logScreenReport(ScreenName.PAP_ONBOARDING)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showBottomNavigationBar(false)
        binding.pager.adapter = ScreenAdapter(
            onboardingPages
        ).apply { items = onboardingPages }

        // The tab lambda sets nothing on each tab, so tabs act only as page dots; if attaching
        // throws NoSuchFieldError, the error is logged and the dots are hidden rather than failing
        // the screen.
        try {
            TabLayoutMediator(
                binding.tabLayout,
                binding.pager
            ) { _, _ -> }.attach()
        } catch (error: NoSuchFieldError) {
            Logger.e(error)
            binding.tabLayout.gone()
        }

        // Debounced so quick repeated taps do not record the flag and navigate more than once.
        binding.button.debounceClick {
            logCtaTap(ScreenName.PAP_ONBOARDING)
            mainNavGraphViewModel.setPapOnboardingShown()
            MainNavDirections.actionGlobalSetupPap(
                totalNumberOfSteps = args.stepCount,
                currentStep = args.stepNumber
            ).navigate()
        }

        // Posting defers registration until the view's queued work, including the pager's layout
        // with the new adapter, has run.
        binding.pager.post {
            binding.pager.registerOnPageChangeCallback(pageChangeListener)
        }

        // The callback is dropped before popping so its lookups do not run while the view is being
        // torn down.
        binding.toolbar.setStartIcon(R.drawable.ic_back) {
            binding.pager.unregisterOnPageChangeCallback(pageChangeListener)
            activity?.onBackPressedDispatcher?.onBackPressed()
        }

        observeFragmentResult("SETUP_FLOW_RESULT", onResult = ::onSetupFlowResult)

        attachBehavior(PapScreenBehavior())
    }

    /**
     * The result bundle is ignored; any result pops this screen, and the post keeps the pop out of
     * the result-dispatch call itself.
     */
    private fun onSetupFlowResult(result: Bundle) = view?.post { activity?.onBackPressedDispatcher?.onBackPressed() }

    /**
     * Step tags are formatted with the numbers 1 to 4, and only the fourth page carries
     * additionalInfo.
     */
    private fun provideOnboardingPages(): MutableList<PapCtaDataUIModel> {
        return mutableListOf(
            PapCtaDataUIModel(
                animationId = R.raw.animation_scan_pap_step1,
                heading = R.string.onboarding_paps_step1,
                subHeading = requireContext().getString(R.string.onboarding_paps_step1_description),
                step = requireContext().getString(StampsR.string.stamps_step_tag, 1.toString()),
                gradientBackground = R.drawable.gradient_background_scan_paper
            ),
            PapCtaDataUIModel(
                animationId = R.raw.animation_scan_pap_step2,
                heading = R.string.onboarding_paps_step2,
                subHeading = requireContext().getString(R.string.onboarding_paps_step2_description),
                step = requireContext().getString(StampsR.string.stamps_step_tag, 2.toString()),
                gradientBackground = R.drawable.gradient_background_scan_paper
            ),
            PapCtaDataUIModel(
                animationId = R.raw.animation_scan_pap_step3,
                heading = R.string.onboarding_paps_step3,
                subHeading = requireContext().getString(R.string.onboarding_paps_step3_description),
                step = requireContext().getString(StampsR.string.stamps_step_tag, 3.toString()),
                gradientBackground = R.drawable.gradient_background_scan_paper
            ),
            PapCtaDataUIModel(
                animationId = R.raw.animation_scan_pap_step4,
                heading = R.string.onboarding_paps_step4,
                subHeading = requireContext().getString(R.string.onboarding_paps_step4_description),
                step = requireContext().getString(StampsR.string.stamps_step_tag, 4.toString()),
                gradientBackground = R.drawable.gradient_background_scan_paper,
                additionalInfo = requireContext().getString(R.string.onboarding_paps_step4_description_additional)
            ),
        )
    }

    private fun provideOnPageChangeCallback() = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(state: Int) {
            // Animation views are found by tag, the prefix plus the current index, e.g.
            // "PAP_ONBOARDING_ITEM_PREFIX2" for the third page; nothing happens if no view has
            // that tag.
            _binding?.pager?.findViewWithTag<LottieAnimationView>("PAP_ONBOARDING_ITEM_PREFIX${binding.pager.currentItem}")?.run {
                when (state) {
                    // Playback resumes once scrolling is idle and pauses when dragging starts; the
                    // settling state changes nothing.
                    ViewPager2.SCROLL_STATE_IDLE -> { resumeLottieAnimation() }
                    ViewPager2.SCROLL_STATE_DRAGGING -> { pauseLottieAnimation() }
                }
            }

        }

        override fun onPageSelected(position: Int) {
            // The label comes from currentItem, not from position: with four pages, index 0 gives
            // the begin text, indexes 1 and 2 give next, and index 3 gives the redeem text.
            _binding?.button?.text = when {
                binding.pager.currentItem == 0 -> getLocalizedString(StampsR.string.stamps_begin, false)
                binding.pager.currentItem != onboardingPages.size - 1 -> getLocalizedString(
                    OnboardingR.string.next,
                    false
                )
                else -> getLocalizedString(StampsR.string.stamps_e_coupon_redeem_button, false)
            }
        }
    }

}
