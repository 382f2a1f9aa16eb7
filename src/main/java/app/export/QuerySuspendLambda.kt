/*
 * Fetches a video for a query from the renderer's querySar, used as a VideoService.
 */
package app.export

import app.photo2.VideoService
import document.DocumentRenderer

suspend fun queryVideo(renderer: DocumentRenderer, query: String) = (renderer.querySar as VideoService).getVideo(query)
