/*
 * Base fragment that inflates a layout, builds a typed binding from it and feeds the view model's
 * state into renderViewState. It also exposes a view model shared across the main navigation
 * graph, plus helpers for navigation and the toolbar start icon.
 */
package fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import hu.jalbenex.core.R
import viewmodel.CoreViewModel
import viewmodel.MainNavGraphViewModel

abstract class CoreFragment<VS, VM : CoreViewModel<VS>, VB>(private val bind: (View) -> VB) : Fragment() {
    var _binding: VB? = null
    /**
     * Throws NullPointerException outside the span from onCreateView to onDestroyView.
     */
    val binding get() = _binding!!
    abstract val viewModel: VM
    /**
     * Scoped to the main_nav_graph back stack entry, so every fragment in that graph gets the same
     * instance.
     */
    val mainNavGraphViewModel: MainNavGraphViewModel by navGraphViewModels(R.id.main_nav_graph)
    abstract fun getLayoutId(): Int
    abstract fun renderViewState(viewState: VS)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(getLayoutId(), container, false).also {
            // Assigned before observing so renderViewState can use binding. Values arrive once the
            // view lifecycle starts.
            _binding = bind(it)
            viewModel.viewState.observe(viewLifecycleOwner, ::renderViewState)
        }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so a destroyed view is not kept alive.
        _binding = null
    }

    fun NavDirections.navigate() = findNavController().navigate(this)

    fun Toolbar.setStartIcon(icon: Int, onClick: () -> Unit) {
        setNavigationIcon(icon)
        setNavigationOnClickListener { onClick() }
    }
}
