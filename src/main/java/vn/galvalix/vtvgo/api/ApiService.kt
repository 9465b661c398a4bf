package vn.galvalix.vtvgo.api

/** The content API; every path is named here once. Request models go as form bodies. */
interface ApiService
