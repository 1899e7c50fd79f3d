package com.zenvovel.ads.user

enum class UserGender {
    MALE,
    FEMALE
}
