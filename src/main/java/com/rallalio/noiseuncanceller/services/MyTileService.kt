package com.rallalio.noiseuncanceller.services

import android.app.ActivityManager
import android.content.Intent
import android.os.Build
import android.service.quicksettings.Tile
import android.service.quicksettings.TileService

/**
 * The quick-settings tile: active while ForegroundService runs in the foreground; a tap sends it
 * the stop action when it runs, else the start action, as MainActivity's service switch does.
 */
class MyTileService : TileService() {

    private fun isForegroundServiceRunning(): Boolean {
        val manager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        return manager.getRunningServices(Int.MAX_VALUE).any {
            it.service.className == ForegroundService::class.java.name && it.foreground
        }
    }

    override fun onStartListening() {
        super.onStartListening()
        val tile = qsTile ?: return
        tile.state = if (isForegroundServiceRunning()) Tile.STATE_ACTIVE else Tile.STATE_INACTIVE
        tile.updateTile()
    }

    override fun onClick() {
        super.onClick()
        val intent = Intent(this, ForegroundService::class.java)
        intent.action = if (isForegroundServiceRunning()) {
            "com.example.foregroundservice.action.stopforeground"
        } else {
            "com.example.foregroundservice.action.startforeground"
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent)
        } else {
            startService(intent)
        }
    }
}
