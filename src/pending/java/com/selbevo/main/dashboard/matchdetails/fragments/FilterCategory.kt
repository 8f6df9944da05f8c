package com.selbevo.main.dashboard.matchdetails.fragments

/** A league filter category, as the server names it (LeaguesModel.filterCategory). */
typealias FilterCategory = String
