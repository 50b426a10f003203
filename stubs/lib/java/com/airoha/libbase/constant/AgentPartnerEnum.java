// Stands in for the Airoha SDK (enum AgentPartnerEnum): only a parameter type of AirohaMmiListener.
package com.airoha.libbase.constant;

public enum AgentPartnerEnum {
}
