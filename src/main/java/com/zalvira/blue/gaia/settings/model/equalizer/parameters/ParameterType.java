package com.zalvira.blue.gaia.settings.model.equalizer.parameters;

/**
 * Parameters of a user EQ band. The ordinal is the parameter id sent to the device.
 */
public enum ParameterType {
    FILTER,
    FREQUENCY,
    GAIN,
    QUALITY
}
