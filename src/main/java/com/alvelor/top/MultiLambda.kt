package com.alvelor.top
