package com.example.thecj.dataclasses

/**
 * A wall post. createdAt is "false-<time>" while pending and "true-<time>" once approved. Defaults
 * on every field give the no-argument constructor Firestore needs.
 */
data class Post(
    val userId: String = "",
    val postId: String = "",
    val imageUrl: String = "",
    val createdAt: String = "",
    val caption: String = "",
    val name: String = "",
    val year: String = "",
    val branch: String = "",
    val profileImageUrl: String = "",
    var totalLikes: Int = 0,
    var likedBy: List<String> = listOf()
)
