package com.daltavio.ssjywjzapp.server;

/**
 * The local back end's data, in memory.
 */
class Store {
}
