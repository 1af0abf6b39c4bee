/*
 * Declares an empty interface with no members, so implementing it adds no behaviour.
 */
package com.jd.tiktok.data

interface IRemoteRequest
