package com.example.marusia_api;

public final class BuildConfig {}
