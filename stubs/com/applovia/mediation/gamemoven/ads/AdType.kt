// Stand-in for the core SDK's ad types, which no registry serves.
package com.applovia.mediation.gamemoven.ads

enum class AdType { banner, interstitial, item_reward, cash_reward }
