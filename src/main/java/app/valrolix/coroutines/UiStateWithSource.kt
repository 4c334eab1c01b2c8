package app.valrolix.coroutines

import app.result.UiState

/**
 * The state of a profile info save together with the action that started it.
 */
class UiStateWithSource(val state: UiState, val source: PropertyValue)
