/*
 * Stand-in for the Huawei mobile services API client: only the type the app names.
 */
package com.huawei.hms.api;

public class HuaweiApiClient {
}
