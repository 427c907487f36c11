// Stand-in for the core SDK's analytics back-end names, which no registry serves.
package com.applovia.mediation.gamemoven.analytics

enum class AnalyticsType { All, Adjust, Facebook, AliLog }
