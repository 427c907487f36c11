package com.cydefen.beat.wrapper
