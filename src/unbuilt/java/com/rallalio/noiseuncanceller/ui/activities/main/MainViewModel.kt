package com.rallalio.noiseuncanceller.ui.activities.main

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import utils.SettingsStore
import java.util.UUID

/**
 * ViewModel for MainActivity.
 * Handles settings persistence and UI events.
 */
class MainViewModel(application: Application) : AndroidViewModel(application) {


    private val appContext = application

    /**
     * With no replay and no buffer, events emitted while nothing collects are dropped.
     */
    private val _events = MutableSharedFlow<UiEvent>()
    val events = _events.asSharedFlow()

    /**
     * Events emitted to the Activity to trigger UI changes.
     */
    sealed interface UiEvent {
        /** A chip mode other than 0 and 3 was selected. */
        object ChipModeSelected : UiEvent
        /** Chip mode 0 was selected. */
        object ChipModeReset : UiEvent
        /** The Noise Filter switch was toggled. */
        data class UpdateFilter(val checked: Boolean) : UiEvent
        /** The gain seekbar value changed. */
        object SeekbarGainChanged : UiEvent
    }

    // region Data Loading

    /**
     * Returns the current session ID, creating a new one if none is stored
     * or the stored one is older than five minutes.
     */
    fun getSessionId(): String {
        val prefs = SettingsStore.getInstance(appContext)

        val last = prefs.sessionTimestamp

        val now = System.currentTimeMillis()

        val sessionId = prefs.sessionId

        // A session lasts 5 × 60,000 = 300,000 ms from when its id was created. The timestamp is
        // written only with a new id, so reading the id does not extend the session.
        val needsNew = now > last + 5 * 60_000 ||
                sessionId == null

        return if (needsNew) {
            UUID.randomUUID().toString()
                .also {
                    prefs.sessionId=it
                    prefs.sessionTimestamp=now
                }
        } else {
            // sessionId is non-null on this branch, because a null id sets needsNew.
            sessionId.orEmpty()
        }
    }

    /**
     * Reads the saved chip mode (0-3) from the settings store.
     * @return The saved mode.
     */
    fun getChipMode(): Int {
        val prefs = SettingsStore.getInstance(appContext)
        return prefs.chipMode
    }

    /**
     * Saves the chip mode to the settings store.
     * @param mode The mode to save (0-3).
     */
    private fun setChipMode(mode: Int) {
        val prefs = SettingsStore.getInstance(appContext)
        prefs.chipMode = mode
    }

    /**
     * Reads the saved filter state from the settings store.
     * @return The saved state.
     */
    fun isFilterEnabled(): Boolean {
        val prefs = SettingsStore.getInstance(appContext)
        return prefs.filterEnabled
    }

    /**
     * Saves the filter state to the settings store.
     * @param enabled The state to save.
     */
    private fun setFilterEnabled(enabled: Boolean) {
        val prefs = SettingsStore.getInstance(appContext)

        prefs.filterEnabled=enabled
    }

    /**
     * Reads the saved seekbar gain from the settings store.
     * This returns the *stored* value (0-10 or 0.0-1.0).
     * @return The saved gain value.
     */
    fun getStoredGain(): Float {
        val prefs = SettingsStore.getInstance(appContext)

        return prefs.seekbarGain
    }

    /**
     * Converts and saves the seekbar gain to the settings store.
     * This expects a *raw* value (0.0-1.0) and saves it as the
     * corresponding stored value (0-10 or 0.0-1.0).
     * @param rawGain The raw gain (0.0-1.0) to save.
     */
    private fun setSeekbarGain(rawGain: Float) {
        val prefs = SettingsStore.getInstance(appContext)

        // Both branches meet at 1.0 when raw is 0.5. Examples: raw 0.25 → 0.5; raw 0.5 → (0.9 −
        // 0.8) × 10 = 1.0; raw 1.0 → (1.8 − 0.8) × 10 = 10.
        val gainToSave = if (rawGain < 0.5f) {
            // Maps 0.0-0.5 -> 0.0-1.0
            rawGain * 2.0f
        } else {
            // Maps 0.5-1.0 -> 1.0-10.0
            (rawGain * 1.8f - 0.8f) * 10f
        }
        prefs.seekbarGain=gainToSave
    }

    // endregion


    // region Public UI Methods

    /**
     * Converts the stored gain (0-10 or 0.0-1.0) back to the
     * raw seekbar value (0.0-1.0).
     */
    fun getGainMultiplier(): Float {
        // Stored 0.5 → 0.25; stored 1.0 → (0.8 + 0.1) / 1.8 = 0.5; stored 10 → 1.8 / 1.8 = 1.0.
        val storedGain = getStoredGain()

        // This inverts the logic from setSeekbarGain above
        return if (storedGain < 1.0f) {
            // Stored 0.0-1.0 -> 0.0-0.5
            storedGain / 2.0f
        } else {
            // Stored 1.0-10.0 -> 0.5-1.0
            (0.8f + (storedGain / 10.0f)) / 1.8f
        }
    }

    /**
     * Returns the resource ID matching the current [getChipMode].
     */
    fun getChipIconResId(): Int {
        val mode = getChipMode()
        // Mode 0 and any value outside 1–3 take the else branch.
        return when (mode) {
            1 -> 2131361929
            2 -> 2131361930
            3 -> 2131361931
            else -> 2131361932
        }
    }

    // endregion


    // region Public UI Actions

    /**
     * Handles logic for when a chip is selected.
     * Saves the new mode and emits an event to the Activity.
     * @param mode The mode (0-3) that was selected.
     */
    fun onChipSelected(mode: Int) {
        // The mode is written before the event is emitted, so a collector that calls getChipMode
        // sees the new value.
        setChipMode(mode)
        viewModelScope.launch {
            if (mode == 0) {
                _events.emit(UiEvent.ChipModeReset)
            } else if (mode != 3) {
                // Mode 3 emits no event
                _events.emit(UiEvent.ChipModeSelected)
            }
        }
    }

    /**
     * Handles logic for the Noise Filter checkbox.
     * Saves the new state and emits an event to the Activity.
     * @param isChecked The new state of the checkbox.
     */
    fun onFilterCheckChanged(isChecked: Boolean) {
        setFilterEnabled(isChecked)
        viewModelScope.launch {
            _events.emit(UiEvent.UpdateFilter(isChecked))
        }
    }

    /**
     * Handles logic for the Gain seekbar OnSeekBarChangeListener.
     * Saves the new gain and emits an event to the Activity.
     * @param progressValue The new progress (0.0-1.0).
     */
    fun onSeekbarGainChanged(progressValue: Float) {
        setSeekbarGain(progressValue) // Saves the converted value
        viewModelScope.launch {
            _events.emit(UiEvent.SeekbarGainChanged)
        }
    }

    // endregion


    // region Nudge Logic

    /**
     * Increments the reminder step (capped at 100) and records
     * the current time as the last reminder time.
     */
    fun incrementNudgeCount() {
        val prefs = SettingsStore.getInstance(appContext)
        // The step stops at 100, so repeated nudges cannot overflow it.
        prefs.reminderStep=(prefs.reminderStep+1).coerceAtMost(100)
        prefs.lastReminderTime=System.currentTimeMillis()
    }

    fun shouldShowNudge(): Boolean {
        val prefs = SettingsStore.getInstance(appContext)

        if (prefs.reminderDismissed)
            return false

        if (prefs.nudgeShown)
            return false

        // A nudge needs at least 5 launches, and it must be neither dismissed nor already shown.
        return prefs.launchCount >= 5
    }

    fun shouldShowReminder(): Boolean {
        val prefs = SettingsStore.getInstance(appContext)

        // Reminders start only after the nudge has been shown once.
        if (!prefs.nudgeShown) return false

        if (prefs.reminderDismissed) return false

        val now = System.currentTimeMillis()
        prefs.markReminderShown()
        val last = prefs.lastReminderTime
        val step = prefs.reminderStep

        // Integer division drops partial days: 47 hours counts as 1 day.
        val daysSinceLast = (now - last) / (1000L * 60 * 60 * 24)

        // The wait grows with each step: 0, 1, 2, then 4 days. Step 4 and above, and any negative
        // step, wait 7 days. Step 0 is always due.
        val intervalDays = when (step) {
            0 -> 0
            1 -> 1
            2 -> 2
            3 -> 4
            else -> 7
        }
        return daysSinceLast >= intervalDays
    }

    // endregion


}
