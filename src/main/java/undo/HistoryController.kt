package undo

import history.History

/** Drives the undo history of the customization being scheduled. */
class HistoryController(val history: History)
