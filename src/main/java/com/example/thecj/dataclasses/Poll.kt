package com.example.thecj.dataclasses

/**
 * A poll. options maps each option to its vote count and votedBy maps a user id to the option that
 * user chose. createdAt is "MM-dd-yyyy HH:mm:ss"; the poll is open for validityInMinutes after it.
 */
data class Poll(
    val pollId: String = "",
    val title: String = "",
    val createdAt: String = "",
    val validityInMinutes: Int = 0,
    val totalVotes: Int = 0,
    val options: Map<String, Long> = mapOf(),
    val votedBy: Map<String, String> = mapOf()
)
