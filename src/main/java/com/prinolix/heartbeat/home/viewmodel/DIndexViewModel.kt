package com.prinolix.heartbeat.home.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import model.ApiService

/** The home screen's view model, made with (Application, ApiService) like the others; its tabs load through their own list view models. */
class DIndexViewModel(application: Application, model: ApiService) : AndroidViewModel(application)
