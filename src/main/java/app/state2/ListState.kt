package app.state2

import app.di6.DefinitionParameters

/** Wrapper over [DefinitionParameters] creating by values list */
class ListState(values: List<Any?>) : DefinitionParameters(values) {
  companion object {
    /**
     * Builds a ListState holding the same values as an existing parameter set.
     */
    fun create(params: DefinitionParameters) = ListState(params.values)
  }
}
