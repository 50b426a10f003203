// Stands in for the Airoha SDK (class FieldTrialRelatedNV): only a parameter type of AirohaMmiListener.
package com.airoha.libmmi.model;

public class FieldTrialRelatedNV {
}
