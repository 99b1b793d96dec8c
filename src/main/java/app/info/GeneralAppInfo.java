package app.info;

import c1.v.c.k;

/**
 * App, device and network details held as one value. Equality, hash and text form all cover the
 * same nine fields.
 */
public final class GeneralAppInfo {
    public final String codeVersion;
    public final String appVersion;
    public final String systemManufacturer;
    public final String systemModel;
    public final String affiliation;
    public final String serviceName;
    public final String deviceUserName;
    public final String networkOperatorName;
    public final int clientNumber;

    /**
     * appVersion and deviceUserName are the only strings not passed to k.e. The equality and hash
     * code below still accept a null in any field.
     */
    public GeneralAppInfo(String codeVersion, String appVersion, String systemManufacturer, String systemModel, String affiliation, String serviceName, String deviceUserName, String networkOperatorName, int clientNumber) {
        k.e(codeVersion, "codeVersion");
        k.e(systemManufacturer, "systemManufacturer");
        k.e(systemModel, "systemModel");
        k.e(affiliation, "affiliation");
        k.e(serviceName, "serviceName");
        k.e(networkOperatorName, "networkOperatorName");

        this.codeVersion = codeVersion;
        this.appVersion = appVersion;
        this.systemManufacturer = systemManufacturer;
        this.systemModel = systemModel;
        this.affiliation = affiliation;
        this.serviceName = serviceName;
        this.deviceUserName = deviceUserName;
        this.networkOperatorName = networkOperatorName;
        this.clientNumber = clientNumber;
    }

    /**
     * When a field is added, it must be added here, in hashCode and in toString together.
     * Otherwise equal objects could hash differently.
     */
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof GeneralAppInfo) {
                GeneralAppInfo that = (GeneralAppInfo)other;
                if (k.a(this.codeVersion, that.codeVersion) && k.a(this.appVersion, that.appVersion) && k.a(this.systemManufacturer, that.systemManufacturer) && k.a(this.systemModel, that.systemModel) && k.a(this.affiliation, that.affiliation) && k.a(this.serviceName, that.serviceName) && k.a(this.deviceUserName, that.deviceUserName) && k.a(this.networkOperatorName, that.networkOperatorName) && this.clientNumber == that.clientNumber) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Folds the fields in declaration order as h = h * 31 + field, with null counted as 0 and int
     * overflow wrapping. For example, all strings null and clientNumber 5 gives 5.
     */
    public int hashCode() {
        String value = this.codeVersion;
        int result = (value != null ? value.hashCode() : 0) * 31;
        value = this.appVersion;
        int next = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.systemManufacturer;
        result = (next + (value != null ? value.hashCode() : 0)) * 31;
        value = this.systemModel;
        next = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.affiliation;
        result = (next + (value != null ? value.hashCode() : 0)) * 31;
        value = this.serviceName;
        next = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.deviceUserName;
        result = (next + (value != null ? value.hashCode() : 0)) * 31;
        value = this.networkOperatorName;
        return (result + (value != null ? value.hashCode() : 0)) * 31 + this.clientNumber;
    }

    /**
     * Prints every field, including deviceUserName and networkOperatorName.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("GeneralAppInfo(codeVersion=");
        builder.append(this.codeVersion);
        builder.append(", appVersion=");
        builder.append(this.appVersion);
        builder.append(", systemManufacturer=");
        builder.append(this.systemManufacturer);
        builder.append(", systemModel=");
        builder.append(this.systemModel);
        builder.append(", affiliation=");
        builder.append(this.affiliation);
        builder.append(", serviceName=");
        builder.append(this.serviceName);
        builder.append(", deviceUserName=");
        builder.append(this.deviceUserName);
        builder.append(", networkOperatorName=");
        builder.append(this.networkOperatorName);
        builder.append(", clientNumber=");
        builder.append(this.clientNumber);
        builder.append(")");
        return builder.toString();
    }
}
