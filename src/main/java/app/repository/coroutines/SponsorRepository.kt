/*
 * Holds the remote sponsor API and local category DAO that retrieveSponsors uses.
 */
package app.repository.coroutines

import app.api.SponsorApi
import app.dao.SponsorCategoryDao

class SponsorRepository(val sponsorApi: SponsorApi,
                        val sponsorCategoryDao: SponsorCategoryDao)
