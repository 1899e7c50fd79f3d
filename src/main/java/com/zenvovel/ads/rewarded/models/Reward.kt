package com.zenvovel.ads.rewarded.models

data class Reward(val isComplete: Boolean)
