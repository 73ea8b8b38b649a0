package com.prinolix.heartbeat.common.net

/** The Douke open-platform API's answer: data for queries, detail for the detail and spec calls. */
class BaseResp<T>(val data: T, val detail: Any?)
