/*
 * Names the screens passed to the screen-logging helpers.
 */
package hu.jalbenex.core.domain.model

enum class ScreenName { PAP_ONBOARDING }
