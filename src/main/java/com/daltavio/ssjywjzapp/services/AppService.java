package com.daltavio.ssjywjzapp.services;

/**
 * The app's service handle that the settings tab keeps a field of; it carries no calls yet.
 */
public class AppService {
}
