package com.prinolix.heartbeat.home.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import model.ApiService

/** The home screen's view model; its tabs load through their own list view models. */
class DIndexViewModel(application: Application, val model: ApiService) : AndroidViewModel(application)
