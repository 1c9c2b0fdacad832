/*
 * Registers a plain click listener that runs onClick on every click.
 */
package clicks

import android.view.View

fun View.debounceClick(onClick: () -> Unit) = setOnClickListener { onClick() }
