package com.lanrinex.api;

/** A patient sample of the web shop; nothing fills it yet (listPatientSamples returns null). */
public class WPatientSample {
}
