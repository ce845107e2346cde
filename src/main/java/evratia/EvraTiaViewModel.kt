package evratia

import androidx.lifecycle.ViewModel
import app.data2.EventRepository2

/**
 * View model of the special sectors (EvraTia), registered by the messaging module. It holds the
 * event repository the special-sector screens read from.
 */
class EvraTiaViewModel(val repository: EventRepository2) : ViewModel()
