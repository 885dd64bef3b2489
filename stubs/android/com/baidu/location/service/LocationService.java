// Stand-in for Baidu's LocationService (com.baidu.location.service): a plain stand-in. The app only
// declares a field of this type and never calls it, so the class is empty.
package com.baidu.location.service;

/**
 * Only a field type in MyApplication.
 */
public class LocationService {
}
